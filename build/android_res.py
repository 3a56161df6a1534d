#!/usr/bin/env python3
"""Android resources for the Maven build (no Android Gradle plugin here).

Unpacks the AARs that maven-dependency-plugin copied (classes into the class output), rewrites
their res for Debian's aapt v1, runs aapt over the app's res (src/main/res and stubs/*/res) and
the libraries' res, and writes R classes: the app's with every symbol, each library's with its
own symbols under the app's ids.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
gen = os.path.join(target, 'generated-sources')
work = os.path.join(target, 'android')
APP = 'me.myatminsoe.nptguide'


def unpack_classes(aar, out):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for name in jars:
            path = os.path.join(work, 'jar.tmp')
            with open(path, 'wb') as f:
                f.write(z.read(name))
            with zipfile.ZipFile(path) as j:
                for e in j.namelist():
                    if not e.endswith('/') and e != 'META-INF/MANIFEST.MF':
                        j.extract(e, out)


def rewrite(src, dst):
    """Copies a res folder in the form aapt v1 reads."""
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        top = rel.split(os.sep)[0]
        if top.startswith('navigation'):
            rel = 'xml' + rel[len('navigation'):]
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for name in files:
            path, out = os.path.join(root, name), os.path.join(dst, rel, name)
            if not name.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding='utf-8').read().replace('@navigation/', '@xml/')
            if top.startswith('values'):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr [^>]*name="android:[^>]*>',
                              lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(out, 'w', encoding='utf-8').write(text)


def symbols(path):
    table = {}
    for line in open(path, encoding='utf-8'):
        kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
        table[(rtype, name)] = (kind, value)
    return table


def write_r(package, keys, table, folder):
    by_type = {}
    for key in keys:
        if key in table:
            by_type.setdefault(key[0], []).append(key[1])
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append('    public static final class %s {' % rtype)
        for name in by_type[rtype]:
            kind, value = table[(rtype, name)]
            if kind == 'int[]':
                value = value.replace('{', '').replace('}', '').strip()
                lines.append('        public static final int[] %s = { %s };' % (name, value))
            else:
                lines.append('        public static final int %s = %s;' % (name, value))
        lines.append('    }')
    lines.append('}')
    out = os.path.join(folder, *package.split('.'))
    os.makedirs(out, exist_ok=True)
    open(os.path.join(out, 'R.java'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


shutil.rmtree(work, ignore_errors=True)
for d in ('r', 'r-libs'):
    shutil.rmtree(os.path.join(gen, d), ignore_errors=True)
os.makedirs(os.path.join(work, 'J'))

libs = []
for scope, out in (('aars', 'classes'), ('test-aars', 'test-classes')):
    for aar in sorted(glob.glob(os.path.join(target, scope, '*.aar'))):
        unpack_classes(aar, os.path.join(target, out))
        if scope != 'aars':
            continue
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            folder = os.path.join(work, 'lib', os.path.basename(aar)[:-4])
            if 'R.txt' in names:
                os.makedirs(folder)
                open(os.path.join(folder, 'R.txt'), 'wb').write(z.read('R.txt'))
                if any(n.startswith('res/') and not n.endswith('/') for n in names):
                    z.extractall(os.path.join(folder, 'raw'), [n for n in names if n.startswith('res/')])
                    rewrite(os.path.join(folder, 'raw', 'res'), os.path.join(folder, 'res'))
                libs.append((os.path.getsize(os.path.join(folder, 'R.txt')), package, folder))
libs.sort(key=lambda lib: -lib[0])

app_res = os.path.join(work, 'app')
os.makedirs(app_res)
for res in [os.path.join(base, 'src', 'main', 'res')] + sorted(glob.glob(os.path.join(base, 'stubs', '*', 'res'))):
    if os.path.isdir(res):
        rewrite(res, app_res)

cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
       '-I', '/usr/share/android-framework-res/framework-res.apk', '-S', app_res]
for _, _, folder in libs:
    if os.path.isdir(os.path.join(folder, 'res')):
        cmd += ['-S', os.path.join(folder, 'res')]
cmd += ['-m', '-J', os.path.join(work, 'J'), '--output-text-symbols', work,
        '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(cmd, check=True)

table = symbols(os.path.join(work, 'R.txt'))
write_r(APP, list(table), table, os.path.join(gen, 'r'))
for _, package, folder in libs:
    if package != APP:
        write_r(package, list(symbols(os.path.join(folder, 'R.txt'))), table, os.path.join(gen, 'r-libs'))
