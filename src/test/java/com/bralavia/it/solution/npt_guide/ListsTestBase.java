/*
 * Gives the list screen tests shared steps. They reach a fragment through the nav graph or the
 * drawer, lay a RecyclerView out so its rows exist, and flatten a row's texts into one comparable
 * string. They also work the phone number picker dialog, check dial intents and turn the server's
 * stored JSON into model lists for fragment arguments.
 */
package com.bralavia.it.solution.npt_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralavia.it.solution.npt_guide.ui.activity.MainActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import me.myatminsoe.nptguide.R;

/**
 * Steps shared by the contact and more-list screens' tests.
 */
abstract class ListsTestBase extends AppTestBase {
    /** Navigates to the destination and returns the fragment shown there. */
    static Fragment go(MainActivity activity, int destination, Bundle args) {
        navController(activity).navigate(destination, args);
        return shown(activity);
    }

    /** Picks the drawer item and returns the fragment shown. */
    static Fragment fromDrawer(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return shown(activity);
    }

    static Fragment shown(MainActivity activity) {
        // Idling first lets the navigation run. The primary navigation fragment of the NavHost's
        // child manager is then the fragment of the current destination.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Id of the current nav destination, used to check where back and up lead.
     */
    static int current(MainActivity activity) {
        return navController(activity).getCurrentDestination().getId();
    }

    /** The row at the position, after laying the list out tall enough to hold every row. */
    static View row(RecyclerView list, int position) {
        idle();
        // Only rows that fit in 480 by 1600 pixels get laid out; getChildAt gives null for a row
        // beyond that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // The child index equals the adapter position only because the list is never scrolled.
        return list.getChildAt(position);
    }

    /** The texts of a row's own TextViews, each followed by "|". */
    static String rowText(RecyclerView list, int position) {
        View row = row(list, position);
        // A row that is itself a TextView, like a number in the picker, yields its text plus "|",
        // for example "0911000001|".
        if (row instanceof TextView) {
            return ((TextView) row).getText() + "|";
        }
        StringBuilder text = new StringBuilder();
        // Only direct TextView children count, in child order. An empty TextView still adds a bare
        // "|", which is how "Water Office|North Township||" shows a missing number.
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            if (((ViewGroup) row).getChildAt(i) instanceof TextView) {
                text.append(((TextView) ((ViewGroup) row).getChildAt(i)).getText()).append('|');
            }
        }
        return text.toString();
    }

    static View phone(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.tv_phone);
    }

    /** Checks the dialog offers the numbers, picks one, and that the dialog closed. */
    static void pick(int position, String... numbers) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_contacts);
        // Checks the offered count and each number's text before clicking, so a wrong list fails
        // before any dial intent is made.
        assertEquals(numbers.length, list.getAdapter().getItemCount());
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(numbers[i] + "|", rowText(list, i));
        }
        row(list, position).performClick();
        assertFalse(dialog.isShowing());
    }

    static void closeDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }

    static void assertDial(Activity activity, String number) {
        // getNextStartedActivity removes the intent it returns, so each dial check consumes
        // exactly one started activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:" + number, intent.getDataString());
    }

    static <T> ArrayList<T> fromStub(Object jsonList, Class<T> type) {
        // String.valueOf on a List of JsonObject is ArrayList.toString, which puts each object's
        // JSON inside brackets separated by ", ". That text is a valid JSON array, which Gson
        // parses into ArrayList of the given type.
        return new Gson().fromJson(String.valueOf(jsonList), TypeToken.getParameterized(ArrayList.class, type).getType());
    }
}
