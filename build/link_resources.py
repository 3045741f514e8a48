#!/usr/bin/env python3
"""Build step (run by Maven in generate-sources): unpacks each AAR that Maven copied, puts its
classes on the class path, links src/main/res with every AAR's res/ through Debian's aapt, and writes the .ap_ and the
test_config.properties that Robolectric reads."""
import glob, os, re, shutil, subprocess, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, 'target')
TEST_ONLY = {'monitor'}


def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)

    def dedupe(block):
        seen = set()

        def keep(attr):
            name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
            if name in seen:
                return ''
            seen.add(name)
            return attr.group(0)
        return re.sub(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', keep, block.group(0), flags=re.S)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)


def copy_res(src, dst):
    for path in glob.glob(os.path.join(src, '**', '*'), recursive=True):
        if os.path.isdir(path):
            continue
        out = os.path.join(dst, os.path.relpath(path, src))
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if path.endswith('.xml'):
            with open(path, encoding='utf-8') as f:
                text = f.read()
            if os.path.basename(os.path.dirname(path)).startswith('values'):
                text = rewrite_values(text)
            text = text.replace('="@id/', '="@+id/')
            with open(out, 'w', encoding='utf-8') as f:
                f.write(text)
        else:
            shutil.copyfile(path, out)


def main():
    res_dirs, packages = [], []
    shutil.rmtree(os.path.join(target, 'aar-res'), ignore_errors=True)
    for archive in sorted(glob.glob(os.path.join(target, 'aar', '*.aar'))):
        name = os.path.basename(archive)[:-4]
        aar = os.path.join(target, 'aar', name)
        shutil.rmtree(aar, ignore_errors=True)
        with zipfile.ZipFile(archive) as z:
            z.extractall(aar)
        classes = os.path.join(target, 'test-classes' if name in TEST_ONLY else 'aar-classes')
        for jar in [os.path.join(aar, 'classes.jar')] + glob.glob(os.path.join(aar, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
        res = os.path.join(aar, 'res')
        if name in TEST_ONLY or not os.path.isdir(res) or not os.listdir(res):
            continue
        copy = os.path.join(target, 'aar-res', name)
        copy_res(res, copy)
        res_dirs.append(copy)
        with open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    gen = os.path.join(target, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(target, 'app.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', manifest, '-S', os.path.join(root, 'src', 'main', 'res')]
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['--auto-add-overlay', '--non-constant-id', '--extra-packages', ':'.join(packages),
            '-I', '/usr/share/android-framework-res/framework-res.apk', '-F', apk]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\n'
                'android_custom_package=com.bit.aidrawsketch.aidrawing\n' % (apk, manifest))


main()
