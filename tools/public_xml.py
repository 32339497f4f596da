#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins every resource that src/main/res defines to the id
that the hand-kept R classes give it, so the packed table and the R classes agree."""
import glob, os, re, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
res = os.path.join(root, 'src/main/res')
ids = {}
for f in glob.glob(os.path.join(root, 'src/main/java/**/R.java'), recursive=True):
    src = re.sub(r'//[^\n]*|/\*.*?\*/', '', open(f).read(), flags=re.S)
    for cls in re.finditer(r'class\s+(\w+)\s*\{([^{}]*)\}', src):
        for name, value in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', cls.group(2)):
            ids[(cls.group(1), name)] = int(value, 0)

defined = set()
layout_ids = set()
for path in glob.glob(os.path.join(res, '*/*')):
    folder, name = os.path.basename(os.path.dirname(path)), os.path.basename(path)
    kind = folder.split('-')[0]
    if kind != 'values':
        defined.add((kind, name.split('.')[0]))
    if name == 'public.xml':
        continue
    text = open(path, errors='replace').read() if path.endswith('.xml') else ''
    layout_ids.update(re.findall(r'@\+id/(\w+)', text))
    if kind == 'values':
        for tag, n in re.findall(r'<(string|color|dimen|bool|integer|style|attr|drawable|string-array|integer-array|array)\s+name="([\w.]+)"', text):
            defined.add(({'string-array': 'array', 'integer-array': 'array'}.get(tag, tag), n))
        defined.update((t, n) for n, t in re.findall(r'<item\s+name="([\w.]+)"\s+type="(\w+)"', text))
        defined.update((t, n) for t, n in re.findall(r'<item\s+type="(\w+)"\s+name="([\w.]+)"', text))

# An id that only a layout declares (@+id) still needs a values definition before it can be pinned.
lines = ['<item type="id" name="%s"/>' % n for n in sorted(layout_ids) if ('id', n) not in defined]
defined.update(('id', n) for n in layout_ids)
for kind, name in sorted(defined):
    key = (kind, name.replace('.', '_'))
    if key in ids:
        lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, ids[key]))
out = '<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/public_xml.py from the R classes; do not edit. -->\n<resources>\n%s\n</resources>\n' % '\n'.join(lines)
target = os.path.join(res, 'values/public.xml')
if not os.path.exists(target) or open(target).read() != out:
    open(target, 'w').write(out)
