/*
 * Smoke run that launches MainActivity against the API replacement and waits for the category list
 * to fill. It then lays the window out at 480 by 800 and prints the first screen's visible texts
 * to standard output. Its only checks are launch itself and waitFor's timeout.
 */
package com.bralavia.it.solution.npt_guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavia.it.solution.npt_guide.ui.activity.MainActivity;

import org.junit.Test;

import me.myatminsoe.nptguide.R;

/**
 * The start (README): the API replacement on 127.0.0.1, the launcher activity under Robolectric
 * against it, and the texts its first screen shows. Run alone with -Dtest=AppStart.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        // Printing the base URL shows which port this run's replacement took.
        System.out.println("API replacement at " + api.baseUrl());
        MainActivity activity = launch();
        RecyclerView categories = activity.findViewById(R.id.rv_category);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        View root = activity.getWindow().getDecorView();
        // The whole tree is measured and laid out at a fixed size before it is printed.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("First screen of " + activity.getTitle() + ":");
        print(root);
    }

    /**
     * Walks the view tree depth-first. A view that isn't VISIBLE is skipped together with its
     * whole subtree. A non-empty TextView prints its text. Any other view that sits directly in a
     * ViewPager and has a content description prints that description as a slide.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null && view.getParent() instanceof androidx.viewpager.widget.ViewPager) {
            System.out.println("  [slide] " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
