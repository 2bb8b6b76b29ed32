#!/usr/bin/env python3
"""Moves the classes and layouts of libraries built on the old Android support library onto AndroidX.

material-dialogs 0.9.6.0 and rxbinding2 2.2.0 were never published for AndroidX; their classes name
android.support.* types that the build does not have. This rewrites those names in the constant pool
of each .class file (and in layout XML) to their AndroidX classes, as Android's Jetifier does.

Usage: jetify.py <dir>...   (rewrites every .class and .xml below each dir in place)
"""
import os
import struct
import sys

# Only the support classes that these libraries name.
MAPPING = {
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/content/res/ResourcesCompat': 'androidx/core/content/res/ResourcesCompat',
    'android/support/v4/graphics/drawable/DrawableCompat': 'androidx/core/graphics/drawable/DrawableCompat',
    'android/support/v4/util/SimpleArrayMap': 'androidx/collection/SimpleArrayMap',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    'android/support/v7/widget/LinearLayoutManager': 'androidx/recyclerview/widget/LinearLayoutManager',
    'android/support/v7/widget/GridLayoutManager': 'androidx/recyclerview/widget/GridLayoutManager',
    'android/support/v7/widget/': 'androidx/appcompat/widget/',
}
PAIRS = sorted(MAPPING.items(), key=lambda kv: -len(kv[0]))


def remap(text):
    for dotted in (False, True):
        for old, new in PAIRS:
            if dotted:
                old, new = old.replace('/', '.'), new.replace('/', '.')
            text = text.replace(old, new)
    return text


def jetify_class(data):
    """Returns the class file with its CONSTANT_Utf8 entries remapped (indices stay the same)."""
    out = bytearray(data[:10])
    count = struct.unpack('>H', data[8:10])[0]
    pos, i = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            raw = data[pos + 3:pos + 3 + length]
            if b'android/support/' in raw or b'android.support.' in raw:
                raw = remap(raw.decode('latin-1')).encode('latin-1')
            out += bytes([1]) + struct.pack('>H', len(raw)) + raw
            pos += 3 + length
        else:
            size = sizes[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    out += data[pos:]
    return bytes(out)


def main(dirs):
    for top in dirs:
        for root, _, files in os.walk(top):
            for name in files:
                path = os.path.join(root, name)
                if not name.endswith(('.class', '.xml')):
                    continue
                with open(path, 'rb') as f:
                    data = f.read()
                if b'android/support/' not in data and b'android.support.' not in data:
                    continue
                new = jetify_class(data) if name.endswith('.class') else remap(data.decode('utf-8')).encode('utf-8')
                if new != data:
                    with open(path, 'wb') as f:
                        f.write(new)


if __name__ == '__main__':
    main(sys.argv[1:])
