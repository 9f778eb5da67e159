#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go to
   target/classes (test-only ones to target/test-classes), their res to target/res after the
   few filters that Debian's aapt v1 needs.
2. Compiles the resources with aapt into target/resources.ap_ and the libraries' R classes.
3. aapt v1 forces attr to type 1; the committed R has attrs at 0x7f03: swaps types 1 and 3.
4. Fails when a committed R field differs from the compiled table.
5. Writes Robolectric's test_config.properties.
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

ROOT = os.getcwd()
T = os.path.join(ROOT, 'target')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src/main/res')
ASSETS = os.path.join(ROOT, 'src/main/assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APK = os.path.join(T, 'resources.ap_')
GEN = os.path.join(T, 'generated-sources/r')
COMMITTED_R = ['src/main/java/com/raldalio/cranns_ble/R.java', 'src/main/java/androidx/recyclerview/R.java']
FIRST = ['material', 'appcompat', 'constraintlayout', 'play-services-base', 'play-services-basement']
LSTAR = 0x01010647


def unpack(aar, classes_dir):
    """Extracts classes.jar and libs/*.jar of an AAR into classes_dir; returns (package, res dir)."""
    name = os.path.basename(aar)[:-4]
    out = os.path.join(T, 'aar-x', name)
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for n in names:
            if n.endswith('.jar') and (n == 'classes.jar' or n.startswith('libs/')):
                with z.open(n) as j, zipfile.ZipFile(j) as jar:
                    jar.extractall(classes_dir)
        manifest = z.read('AndroidManifest.xml').decode()
        rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        shutil.rmtree(out, ignore_errors=True)
        z.extractall(out, res)
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    return name, package, bool(rtxt.strip()), os.path.join(out, 'res') if res else None


def too_new(folder):
    return any(re.fullmatch(r'v(\d+)', q) and int(q[1:]) > 29 for q in folder.split('-')[1:])


def filter_res(libs):
    """Copies the libraries' res to target/res with aapt v1's filters; returns the folders."""
    macros = {}
    for _, _, _, res in libs:
        for folder in os.listdir(res) if res else []:
            if folder.startswith('values') and not too_new(folder):
                for f in os.listdir(os.path.join(res, folder)):
                    text = open(os.path.join(res, folder, f), encoding='utf-8').read()
                    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))

    def expand(text):
        for _ in range(5):
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
        return text

    def fix_styleable(m):
        return re.sub(r'<attr\b[^>]*"android:[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0))

    dirs, ids = [], set()
    for name, _, _, res in libs:
        if not res:
            continue
        dest = os.path.join(T, 'res', name)
        shutil.rmtree(dest, ignore_errors=True)
        for folder in os.listdir(res):
            if too_new(folder):
                continue
            os.makedirs(os.path.join(dest, folder))
            for f in os.listdir(os.path.join(res, folder)):
                src, dst = os.path.join(res, folder, f), os.path.join(dest, folder, f)
                if not f.endswith('.xml'):
                    shutil.copy(src, dst)
                    continue
                text = expand(open(src, encoding='utf-8').read())
                if folder.startswith('values'):
                    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                    text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
                    text = re.sub(r'<id name=', '<item type="id" name=', text)
                    text = re.sub(r'<declare-styleable[\s\S]*?</declare-styleable>', fix_styleable, text)
                    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                ids.update(re.findall(r'"@id/([\w.]+)"', text))
                open(dst, 'w', encoding='utf-8').write(text)
        dirs.append(dest)
    values = os.path.join(T, 'res', '_ids', 'values')
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, 'ids.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids))
                + '</resources>\n')
    return dirs + [os.path.dirname(values)]


# ---- type swap (1 <-> 3 of package 0x7f) ----

def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (1, 3):
        return v ^ 0x00020000
    return v


def fix_value(buf, at):
    """Res_value at `at`: dataType at +3, data at +4."""
    if buf[at + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into('<I', buf, at + 4, swap_id(struct.unpack_from('<I', buf, at + 4)[0]))


def pool_string(buf, pool, index):
    _, hsize, _, count, _, flags, start, _ = struct.unpack_from('<HHIIIIII', buf, pool)
    off = struct.unpack_from('<I', buf, pool + hsize + 4 * index)[0]
    at = pool + start + off
    if flags & 0x100:
        at += 2 if buf[at] & 0x80 else 1
        n = buf[at] if not buf[at] & 0x80 else ((buf[at] & 0x7f) << 8) | buf[at + 1]
        at += 2 if buf[at] & 0x80 else 1
        return bytes(buf[at:at + n]).decode('utf-8')
    n = struct.unpack_from('<H', buf, at)[0]
    return bytes(buf[at + 2:at + 2 + 2 * n]).decode('utf-16-le')


def swap_table(buf):
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    at = hsize
    while at < size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, at)
        if ctype == 0x0200 and struct.unpack_from('<I', buf, at + 8)[0] == 0x7f:
            swap_package(buf, at, chsize, csize)
        at += csize


def swap_package(buf, pkg, hsize, size):
    type_pool = pkg + struct.unpack_from('<I', buf, pkg + 268)[0]
    if pool_string(buf, type_pool, 0) != 'attr':
        sys.exit('type swap: type 1 is not attr (swapped already?)')
    phsize = struct.unpack_from('<H', buf, type_pool + 2)[0]
    offsets = type_pool + phsize
    a, b = struct.unpack_from('<II', buf, offsets)[0], struct.unpack_from('<I', buf, offsets + 8)[0]
    struct.pack_into('<I', buf, offsets, b)
    struct.pack_into('<I', buf, offsets + 8, a)
    at = pkg + hsize
    while at < pkg + size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, at)
        if ctype in (0x0201, 0x0202) and buf[at + 8] in (1, 3):
            buf[at + 8] ^= 2
        if ctype == 0x0201:
            count, start = struct.unpack_from('<II', buf, at + 12)
            for i in range(count):
                off = struct.unpack_from('<I', buf, at + chsize + 4 * i)[0]
                if off == 0xFFFFFFFF:
                    continue
                entry = at + start + off
                esize, eflags = struct.unpack_from('<HH', buf, entry)
                if eflags & 1:
                    parent, n = struct.unpack_from('<II', buf, entry + 8)
                    struct.pack_into('<I', buf, entry + 8, swap_id(parent))
                    for k in range(n):
                        m = entry + esize + 12 * k
                        struct.pack_into('<I', buf, m, swap_id(struct.unpack_from('<I', buf, m)[0]))
                        fix_value(buf, m + 4)
                else:
                    fix_value(buf, entry + esize)
        at += csize


def swap_xml(buf):
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    at = hsize
    while at < size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, at)
        if ctype == 0x0180:
            for k in range(at + chsize, at + csize, 4):
                struct.pack_into('<I', buf, k, swap_id(struct.unpack_from('<I', buf, k)[0]))
        elif ctype == 0x0102:
            astart, asize, acount = struct.unpack_from('<HHH', buf, at + chsize + 8)
            for k in range(acount):
                fix_value(buf, at + chsize + astart + asize * k + 12)
        elif ctype == 0x0104:
            fix_value(buf, at + chsize + 4)
        at += csize


def swap_apk(path):
    tmp = path + '.tmp'
    with zipfile.ZipFile(path) as src, zipfile.ZipFile(tmp, 'w') as dst:
        for info in src.infolist():
            data = bytearray(src.read(info))
            if info.filename == 'resources.arsc':
                swap_table(data)
            elif info.filename.endswith('.xml') and data[:4] == b'\x03\x00\x08\x00':
                swap_xml(data)
            dst.writestr(info, bytes(data))
    os.replace(tmp, path)


def swap_text(path):
    text = open(path).read()
    text = re.sub(r'0x7f0([13])', lambda m: '0x7f0' + ('3' if m.group(1) == '1' else '1'), text)
    open(path, 'w').write(text)


# ---- R fields ----

def r_fields(path):
    """{class.field: value} of an R.java; int[] values as tuples."""
    fields, cls = {}, None
    text = re.sub(r'/\*[\s\S]*?\*/|//[^\n]*', '', open(path).read())
    for m in re.finditer(r'class (\w+)|int(\[\])?\s+(\w+)\s*=\s*(\{[^}]*\}|[\w]+)', text):
        if m.group(1):
            cls = m.group(1)
        elif m.group(2):
            fields[cls + '.' + m.group(3)] = tuple(int(v, 0) for v in re.findall(r'0x[0-9a-fA-F]+|\d+', m.group(4)))
        else:
            fields[cls + '.' + m.group(3)] = int(m.group(4), 0)
    return fields


def add_lstar(path):
    """core reads ColorStateListItem_android_lStar, which aapt v1 can't declare: put it back."""
    text = open(path).read()
    m = re.search(r'public static (final )?int\[\] ColorStateListItem = \{([^}]*)\};', text)
    if not m:
        return
    ids = [int(v, 0) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    ids = sorted(ids + [LSTAR])
    where = ids.index(LSTAR)
    text = text.replace(m.group(0), 'public static ' + (m.group(1) or '') + 'int[] ColorStateListItem = {'
                        + ', '.join('0x%08x' % i for i in ids) + '};')

    def shift(f):
        k = int(f.group(2), 0)
        return f.group(1) + str(k + 1 if k >= where else k) + ';'
    text = re.sub(r'(public static int ColorStateListItem_\w+ = )(\w+);', shift, text)
    text = text.replace('public static int ColorStateListItem_alpha',
                        'public static int ColorStateListItem_android_lStar = %d;\n'
                        '    public static int ColorStateListItem_alpha' % where, 1)
    open(path, 'w').write(text)


def main():
    os.makedirs(os.path.join(T, 'classes'), exist_ok=True)
    os.makedirs(os.path.join(T, 'test-classes'), exist_ok=True)
    main_aars = sorted(os.listdir(os.path.join(T, 'aar/main')))
    test_aars = [a for a in sorted(os.listdir(os.path.join(T, 'aar/test'))) if a not in main_aars]
    libs = [unpack(os.path.join(T, 'aar/main', a), os.path.join(T, 'classes')) for a in main_aars]
    for a in test_aars:
        unpack(os.path.join(T, 'aar/test', a), os.path.join(T, 'test-classes'))

    def order(lib):
        base = re.sub(r'-[\d.]+$', '', lib[0])
        return (FIRST.index(base) if base in FIRST else len(FIRST), lib[0])
    libs.sort(key=order)
    res_dirs = filter_res(libs)
    packages = sorted({p for _, p, has_r, _ in libs if has_r})

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    assets = ASSETS if os.path.isdir(ASSETS) else os.path.join(T, 'assets')
    os.makedirs(assets, exist_ok=True)
    symbols = os.path.join(T, 'r-txt')
    os.makedirs(symbols, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '-M', MANIFEST, '-S', APP_RES]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-A', assets, '-I', FRAMEWORK, '-F', APK, '-J', GEN,
            '--extra-packages', ':'.join(packages), '--output-text-symbols', symbols]
    if subprocess.run(cmd).returncode:
        sys.exit('aapt failed')

    swap_apk(APK)
    java = [os.path.join(d, f) for d, _, fs in os.walk(GEN) for f in fs if f == 'R.java']
    for path in java + [os.path.join(symbols, 'R.txt')]:
        swap_text(path)
    for path in java:
        add_lstar(path)

    wrong = []
    for committed in COMMITTED_R:
        made = os.path.join(GEN, os.path.relpath(committed, 'src/main/java'))
        want, have = r_fields(committed), r_fields(made)
        wrong += [f'{committed}: {k} is {want[k]}, compiled {have[k]}'
                  for k in want if k in have and want[k] != have[k]]
        os.remove(made)
    if wrong:
        sys.exit('committed R differs from the compiled resources:\n' + '\n'.join(wrong))

    config = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\nandroid_merged_assets={assets}\n'
                f'android_resource_apk={APK}\nandroid_custom_package=com.raldalio.cranns_ble\n')


if __name__ == '__main__':
    main()
