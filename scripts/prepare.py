#!/usr/bin/env python3
"""The build's resource step, run by Maven in generate-sources (see pom.xml).

1. Unpacks the AARs that Maven copied to target/aars: each classes.jar and libs/*.jar into target/classes
   (the support library first, so that androidx's copy of a shared class wins).
2. Merges src/main/res with the AARs' res into target/merged-res, in a form that aapt v1 accepts:
   the app first, then androidx and material, then the support library; the first definition of a
   resource wins, same-named styleables are combined, an attr is defined once, and what aapt v1 can't
   read (<macro>, <id> in values, percent dimens, android: attrs newer than API 29, -v30+ folders) is
   rewritten or left out.
3. Runs aapt: target/resources.ap_, target/R.txt and the app's R (com.torbedor.read.R).
4. Writes each library's R class from its R.txt, with the app's ids.
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
AARS = os.path.join(TARGET, 'aars')
CLASSES = os.path.join(TARGET, 'classes')
MERGED = os.path.join(TARGET, 'merged-res')
R_DIR = os.path.join(TARGET, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
# framework attrs of API 30 and later: aapt v1 with the API 29 framework does not know them, so they are
# left out of the resources and put back into the libraries' styleables (with their framework ids)
NEW_ANDROID_ATTRS = {'lStar': 0x0101055c}

for prefix, uri in (('android', ANDROID_NS), ('app', 'http://schemas.android.com/apk/res-auto'),
                    ('tools', 'http://schemas.android.com/tools'),
                    ('xliff', 'urn:oasis:names:tc:xliff:document:1.2'),
                    ('aapt', 'http://schemas.android.com/aapt')):
    ET.register_namespace(prefix, uri)


def aar_order():
    aars = sorted(glob.glob(os.path.join(AARS, '*.aar')))
    support = [a for a in aars if a.endswith('-28.0.0.aar')]
    return support + [a for a in aars if a not in support]


def unpack_classes(aars):
    stamp = os.path.join(CLASSES, '.aars')
    names = '\n'.join(os.path.basename(a) for a in aars)
    if os.path.exists(stamp) and open(stamp).read() == names:
        return
    os.makedirs(CLASSES, exist_ok=True)
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    extract_jar(z.read(entry))
    open(stamp, 'w').write(names)


def extract_jar(data):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.namelist():
            if entry.endswith('/') or entry.upper().startswith('META-INF/') and entry.upper().endswith(('.SF', '.RSA', '.DSA', 'MANIFEST.MF')):
                continue
            dest = os.path.join(CLASSES, entry)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, 'wb') as fh:
                fh.write(jar.read(entry))


def res_sources(aars):
    """The res folders in priority order: the app, androidx and material, the support library."""
    sources = []
    app = os.path.join(ROOT, 'src', 'main', 'res')
    if os.path.isdir(app):
        sources.append(app)
    unpacked = os.path.join(TARGET, 'aar-res')
    support = [a for a in aars if a.endswith('-28.0.0.aar')]
    for aar in [a for a in aars if a not in support] + support:
        dest = os.path.join(unpacked, os.path.basename(aar)[:-4])
        if not os.path.isdir(dest):
            with zipfile.ZipFile(aar) as z:
                for entry in z.namelist():
                    if entry.startswith('res/') or entry in ('R.txt', 'AndroidManifest.xml'):
                        z.extract(entry, dest)
        if os.path.isdir(os.path.join(dest, 'res')):
            sources.append(os.path.join(dest, 'res'))
    return sources


def too_new(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m is not None and int(m.group(1)) >= 30


def strip_new_attrs(elem):
    for e in elem.iter():
        for a in list(e.attrib):
            if a.startswith('{%s}' % ANDROID_NS) and a.split('}')[1] in NEW_ANDROID_ATTRS:
                del e.attrib[a]


def is_new_android_name(name):
    return name.startswith('android:') and name[8:] in NEW_ANDROID_ATTRS


def value_type(elem):
    tag = elem.tag
    if tag == 'item':
        return elem.get('type')
    if tag in ('string-array', 'integer-array', 'array'):
        return 'array'
    if tag == 'declare-styleable':
        return 'styleable'
    return tag


def read_macros(sources):
    macros = {}
    for src in sources:
        for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
            for m in ET.parse(f).getroot().iter('macro'):
                macros.setdefault(m.get('name'), (m.text or '').strip())
    return macros


def expand_macros(elem, macros):
    """aapt v1 has no <macro>: each @macro/name is replaced by its value."""
    def expand(text):
        for _ in range(5):
            if text is None or '@macro/' not in text:
                return text
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        return text
    for e in elem.iter():
        e.text = expand(e.text)
        for a, v in e.attrib.items():
            e.attrib[a] = expand(v)


def merge_resources(sources):
    shutil.rmtree(MERGED, ignore_errors=True)
    os.makedirs(MERGED)
    macros = read_macros(sources)
    seen = set()          # (folder, type, name)
    attrs = set()         # attr names defined with a format
    values = {}           # folder -> list of elements
    ids = set()           # ids referenced as @id/name: aapt v1 needs them declared
    styleables = {}       # (folder, name) -> element
    for src in sources:
        for folder in sorted(os.listdir(src)):
            path = os.path.join(src, folder)
            if not os.path.isdir(path) or too_new(folder):
                continue
            kind, _, qual = folder.partition('-')
            if kind == 'values':
                for f in sorted(glob.glob(os.path.join(path, '*.xml'))):
                    root = ET.parse(f).getroot()
                    expand_macros(root, macros)
                    ids.update(re.findall(r'"@id/([\w.]+)"', ET.tostring(root, encoding='unicode')))
                    merge_values(root, folder, seen, attrs, values, styleables, src == sources[0])
                continue
            for f in sorted(os.listdir(path)):
                key = (folder, kind, f.split('.')[0])
                if key in seen:
                    continue
                seen.add(key)
                os.makedirs(os.path.join(MERGED, folder), exist_ok=True)
                dest = os.path.join(MERGED, folder, f)
                if f.endswith('.xml'):
                    tree = ET.parse(os.path.join(path, f))
                    strip_new_attrs(tree.getroot())
                    expand_macros(tree.getroot(), macros)
                    ids.update(re.findall(r'"@id/([\w.]+)"', ET.tostring(tree.getroot(), encoding='unicode')))
                    tree.write(dest, encoding='utf-8', xml_declaration=True)
                else:
                    shutil.copyfile(os.path.join(path, f), dest)
    for name in sorted(ids):
        if ('values', 'id', name) not in seen:
            values.setdefault('values', []).append(ET.Element('item', {'type': 'id', 'name': name}))
    for folder, elems in values.items():
        root = ET.Element('resources')
        root.extend(elems)
        os.makedirs(os.path.join(MERGED, folder), exist_ok=True)
        ET.ElementTree(root).write(os.path.join(MERGED, folder, 'values.xml'), encoding='utf-8',
                                   xml_declaration=True)


def define_attr(attr, attrs):
    """An attr with a format or values counts once; a later definition becomes a reference."""
    name = attr.get('name')
    defines = attr.get('format') is not None or len(attr) > 0
    if not defines:
        return attr
    if name in attrs or name.startswith('android:'):
        return ET.Element('attr', {'name': name})
    attrs.add(name)
    return attr


def merge_values(root, folder, seen, attrs, values, styleables, app=False):
    out = values.setdefault(folder, [])
    for elem in list(root):
        if elem.tag == 'public' and folder == 'values' and app:
            out.append(elem)
            continue
        if not isinstance(elem.tag, str) or elem.tag in ('eat-comment', 'macro', 'public', 'skip',
                                                         'overlayable', 'staging-public-group',
                                                         'staging-public-group-final'):
            continue
        if elem.tag == 'id':
            elem = ET.Element('item', {'type': 'id', 'name': elem.get('name')})
        if elem.tag == 'dimen' and (elem.text or '').strip().endswith('%'):
            value = float(elem.text.strip()[:-1]) / 100
            elem = ET.Element('item', {'type': 'dimen', 'format': 'float', 'name': elem.get('name')})
            elem.text = repr(value)
        kind = value_type(elem)
        name = elem.get('name')
        if kind == 'attr':
            if name in attrs or (folder, 'attr', name) in seen:
                continue
            if elem.get('format') is not None or len(elem) > 0:
                attrs.add(name)
            seen.add((folder, 'attr', name))
            out.append(elem)
            continue
        if kind == 'styleable':
            key = (folder, name)
            children = [define_attr(a, attrs) for a in elem if a.tag == 'attr'
                        and not is_new_android_name(a.get('name'))]
            if key in styleables:
                have = {a.get('name') for a in styleables[key]}
                styleables[key].extend(a for a in children if a.get('name') not in have)
            else:
                merged = ET.Element('declare-styleable', {'name': name})
                merged.extend(children)
                styleables[key] = merged
                out.append(merged)
            continue
        key = (folder, kind, name)
        if key in seen:
            continue
        seen.add(key)
        if elem.tag == 'style':
            for item in list(elem):
                if is_new_android_name(item.get('name', '')):
                    elem.remove(item)
        out.append(elem)


def run_aapt():
    os.makedirs(R_DIR, exist_ok=True)
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), '-S', MERGED,
           '-I', FRAMEWORK, '-J', R_DIR, '--output-text-symbols', TARGET,
           '-F', os.path.join(TARGET, 'resources.ap_')]
    if os.path.isdir(assets):
        cmd[cmd.index('-F'):cmd.index('-F')] = ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')


def read_symbols(path):
    symbols = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def owner(app, key):
    """The styleable that an index entry X_attr belongs to: the longest styleable name X it starts with."""
    if key[0] != 'styleable':
        return None
    parts = key[1].split('_')
    for i in range(len(parts) - 1, 0, -1):
        if app.get(('styleable', '_'.join(parts[:i])), ('',))[0] == 'int[]':
            return '_'.join(parts[:i])
    return None


def add_new_android_attrs(app, wanted):
    """Puts the framework attrs that aapt v1 left out back into the styleables that the libraries read
    them from (R.styleable.X_android_lStar), keeping each styleable's attrs sorted by id."""
    for kind, name in wanted:
        m = re.match(r'(\w+)_android_(\w+)$', name)
        if kind != 'styleable' or (kind, name) in app or not m or m.group(2) not in NEW_ANDROID_ATTRS:
            continue
        styleable, attr = m.group(1), NEW_ANDROID_ATTRS[m.group(2)]
        if ('styleable', styleable) not in app:
            continue
        ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', app[('styleable', styleable)][1])]
        at = sum(1 for i in ids if i < attr)
        for key, (java_type, value) in list(app.items()):
            if java_type == 'int' and owner(app, key) == styleable and int(value) >= at:
                app[key] = (java_type, str(int(value) + 1))
        ids.insert(at, attr)
        app[('styleable', styleable)] = ('int[]', '{ %s }' % ', '.join('0x%08x' % i for i in ids))
        app[(kind, name)] = ('int', str(at))


def write_library_r(aars):
    app = read_symbols(os.path.join(TARGET, 'R.txt'))
    by_package = {}
    for aar in aars:
        dest = os.path.join(TARGET, 'aar-res', os.path.basename(aar)[:-4])
        rtxt = os.path.join(dest, 'R.txt')
        manifest = os.path.join(dest, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or not os.path.exists(manifest):
            continue
        package = ET.parse(manifest).getroot().get('package')
        by_package.setdefault(package, set()).update(read_symbols(rtxt))
    add_new_android_attrs(app, set().union(*by_package.values()))
    for package, keys in by_package.items():
        if package == 'com.torbedor.read':
            continue
        types = {}
        for kind, name in sorted(keys):
            if (kind, name) in app:
                java_type, value = app[(kind, name)]
                types.setdefault(kind, []).append('        public static final %s %s = %s;'
                                                   % (java_type, name, value))
        lines = ['/* Written by scripts/prepare.py from the library\'s R.txt, with the app\'s ids. */',
                 'package %s;' % package, '', 'public final class R {']
        for kind in sorted(types):
            lines.append('    public static final class %s {' % kind)
            lines.extend(types[kind])
            lines.append('    }')
        lines.append('}')
        path = os.path.join(R_DIR, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w').write('\n'.join(lines) + '\n')


def main():
    aars = aar_order()
    unpack_classes(aars)
    merge_resources(res_sources(aars))
    run_aapt()
    write_library_r(aars)


if __name__ == '__main__':
    main()
