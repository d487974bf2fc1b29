#!/usr/bin/env python3
"""Rewrites src/main/res/values/public.xml and ids.xml from the committed R.java and src/main/res.
Run it after adding a resource (its name first goes into R.java with the next free id of its type).
Pins every app resource defined in res/ that R.java names, to its R.java id; every id
that R.java names and an app class or layout uses gets an <item type="id">; the types
that only the AARs have are anchored at their type byte (aapt v1 rules: see the README). The
libraries' names come from the last build's target/resources.ap_, so build once first."""
import os, re, subprocess, sys
ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
os.chdir(ROOT)
RJAVA = 'src/main/java/bolo/codeplay/com/bolo/R.java'
src = open(RJAVA).read()
R = {}
for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', src, re.S):
    if m.group(1) == 'styleable':
        continue
    R[m.group(1)] = {n: int(v) for n, v in re.findall(r'int (\w+) = (\d+);', m.group(2))}
TYPEBYTE = {t: (min(v.values()) >> 16) & 0xff for t, v in R.items() if v}
# AAR-only types: a free type byte each
for t, b in {'animator': 0x02, 'integer': 0x0b, 'interpolator': 0x0c, 'plurals': 0x11}.items():
    TYPEBYTE.setdefault(t, b)
# defined app resources
defined = {}
res = 'src/main/res'
for d in sorted(os.listdir(res)):
    base = d.split('-')[0]
    for f in sorted(os.listdir(os.path.join(res, d))):
        p = os.path.join(res, d, f)
        if base == 'values':
            if f in ('public.xml', 'ids.xml'):
                continue
            x = open(p).read()
            x = re.sub(r'<!--.*?-->', '', x, flags=re.S)
            x = re.sub(r'<declare-styleable.*?</declare-styleable>', lambda m: re.sub(r'<attr name="android:[^"]*"\s*/>', '', m.group(0)), x, flags=re.S)
            for tag, name in re.findall(r'<(string-array|integer-array|array|string|color|dimen|style|bool|plurals|attr|integer|item type="\w+"|item)\s[^>]*?name="([^"]+)"', x):
                if tag.startswith('item type='):
                    t = tag.split('"')[1]
                elif tag in ('string-array', 'integer-array'):
                    t = 'array'
                elif tag == 'item':
                    continue
                else:
                    t = tag
                defined.setdefault(t, set()).add(name)
        else:
            defined.setdefault(base, set()).add(f.split('.')[0])
# ids used by code or layouts
used_ids = set()
for dp, dn, fn in os.walk('src/main/java/bolo'):
    for f in fn:
        used_ids |= set(re.findall(r'\bR\.id\.(\w+)', open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()))
for d in os.listdir(res):
    if not d.startswith('values'):
        for f in os.listdir(os.path.join(res, d)):
            if f.endswith('.xml'):
                used_ids |= set(re.findall(r'@\+?id/(\w+)', open(os.path.join(res, d, f)).read()))
ids = sorted(i for i in used_ids if i in R.get('id', {}))
with open(os.path.join(res, 'values/ids.xml'), 'w') as o:
    o.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for i in ids:
        o.write('    <item type="id" name="%s" />\n' % i)
    o.write('</resources>\n')
defined['id'] = set(ids)
# AAR names per type, from the last link (target/resources.ap_)
aar = {}
apk = 'target/resources.ap_'
if os.path.exists(apk):
    dump = subprocess.run(['aapt', 'dump', 'resources', apk], capture_output=True, text=True).stdout
    for t, n in re.findall(r'resource 0x7f\w+ bolo\.codeplay\.com\.bolo:(\w+)/(\w+)', dump):
        aar.setdefault(t, []).append(n)
rows = []
missing = []
for t in sorted(set(defined) | set(aar)):
    names = sorted(n for n in defined.get(t, ()) if n.replace('.', '_') in R.get(t, {}))
    for n in names:
        rows.append((t, n, R[t][n.replace('.', '_')]))
    if t in ('id',):
        continue
    for n in sorted(defined.get(t, ())):
        if n.replace('.', '_') not in R.get(t, {}):
            missing.append((t, n))
    if not names:
        cand = [n for n in aar.get(t, []) if n not in defined.get(t, ())]
        if not cand:
            continue
        used = {v & 0xffff for v in R.get(t, {}).values()}
        k = next(i for i in range(0x10000) if i not in used)
        rows.append((t, cand[0], 0x7f000000 | TYPEBYTE[t] << 16 | k))
with open(os.path.join(res, 'values/public.xml'), 'w') as o:
    o.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Pins each resource to its id in the committed R.java (aapt v1). A type that only\n'
            '     the libraries have is pinned by one of their entries, so that no type takes\n'
            '     slot 0x01, which aapt v1 keeps for attr; R.anim therefore moved to 0x0e. -->\n<resources>\n')
    for t, n, v in sorted(rows, key=lambda r: r[2]):
        o.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (t, n, v))
    o.write('</resources>\n')
print('pinned', len(rows), 'ids', len(ids))
for t, n in missing:
    print('NOT IN R.java: %s/%s' % (t, n))
