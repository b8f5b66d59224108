#!/usr/bin/env python3
"""Writes the placeholders for the app's missing art (Python's standard library only).

    python3 scripts/placeholder_art.py

Each drawable in src/main/res/drawable keeps its name and gets one solid shape in a colour that follows
from its name: the same name gives the same colour, and names that differ only by a state word
(select/unselect, press/normal, on/off, a trailing 1/2) share a hue in another shade. Background-like names
are light (dark where the name says dark or night), icons are a middle tone, covers and pictures a muted one,
and a hex code in the name (bg_rect_fff7ef_...) is taken as it is.
- A drawable that the code names (R.drawable.x) becomes a small PNG: a filled circle for an icon, a
  rectangle for a background, a cover or a picture, a thin translucent band for a title bar's shadow
  (..._header_shadow). An icon whose name tells what a tap does (back,
  share, search, ...) becomes a rounded box with that word in a 5x7 pixel font, so a clickable image
  with no text shows what it does.
- A drawable that the code uses as a particular XML kind stays that kind: a shape where it is cast to
  GradientDrawable, a layer-list with the shape_mark_color layer, an animation-list, and selectors. A
  selector gives each state (pressed, checked, selected, focused, disabled) its own shade.
- A drawable that only layouts or the manifest name stays an XML shape, now solid.
res/raw's PNGs are made the same way, and a Lottie icon with no layers gets one that fills a circle.
A Button in a layout that has no text gets a word for what it does, taken from its id.
Then the colours of values/colors.xml that are still the blank grey #FF888888 get colours from their names:
text colours dark (light for night), backgrounds light (dark for night), accents a saturated middle tone.
"""

import colorsys
import hashlib
import os
import re
import struct
import zlib

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
RES = os.path.join(ROOT, 'src', 'main', 'res')
DRAWABLE = os.path.join(RES, 'drawable')
BLANK_GREY = '#FF888888'
ANDROID = 'xmlns:android="http://schemas.android.com/apk/res/android"'

# A 5x7 pixel font for the words on buttons.
FONT = {
    'A': '01110 10001 10001 11111 10001 10001 10001', 'B': '11110 10001 10001 11110 10001 10001 11110',
    'C': '01110 10001 10000 10000 10000 10001 01110', 'D': '11110 10001 10001 10001 10001 10001 11110',
    'E': '11111 10000 10000 11110 10000 10000 11111', 'F': '11111 10000 10000 11110 10000 10000 10000',
    'G': '01110 10001 10000 10111 10001 10001 01111', 'H': '10001 10001 10001 11111 10001 10001 10001',
    'I': '01110 00100 00100 00100 00100 00100 01110', 'J': '00111 00010 00010 00010 00010 10010 01100',
    'K': '10001 10010 10100 11000 10100 10010 10001', 'L': '10000 10000 10000 10000 10000 10000 11111',
    'M': '10001 11011 10101 10101 10001 10001 10001', 'N': '10001 10001 11001 10101 10011 10001 10001',
    'O': '01110 10001 10001 10001 10001 10001 01110', 'P': '11110 10001 10001 11110 10000 10000 10000',
    'Q': '01110 10001 10001 10001 10101 10010 01101', 'R': '11110 10001 10001 11110 10100 10010 10001',
    'S': '01111 10000 10000 01110 00001 00001 11110', 'T': '11111 00100 00100 00100 00100 00100 00100',
    'U': '10001 10001 10001 10001 10001 10001 01110', 'V': '10001 10001 10001 10001 10001 01010 00100',
    'W': '10001 10001 10001 10101 10101 10101 01010', 'X': '10001 10001 01010 00100 01010 10001 10001',
    'Y': '10001 10001 01010 00100 00100 00100 00100', 'Z': '11111 00001 00010 00100 01000 10000 11111',
    '+': '00000 00100 00100 11111 00100 00100 00000', '-': '00000 00000 00000 11111 00000 00000 00000',
}

# Name parts that tell what a tap on the icon does, and the word the placeholder shows for it.
ACTION_WORDS = [
    ('no_data', None), ('icon_other', 'GET'), ('icon_run', 'LOAD'), ('icon_ok', 'USED'), ('icon_update', 'UPDATE'),
    ('alarm', None), ('magnifier', None), ('signed_pre', None), ('home_vip', None),
    ('goback', 'BACK'), ('goforward', 'NEXT'), ('return', 'BACK'), ('back', 'BACK'), ('close', 'CLOSE'),
    ('size_add', 'A+'), ('size_reduce', 'A-'), ('invisible', 'HIDE'), ('visible', 'SHOW'),
    ('show_pwd', 'SHOW'), ('hide_pwd', 'HIDE'), ('center_setting', 'SET'), ('refresh', 'RELOAD'),
    ('share', 'SHARE'), ('delete', 'DEL'), ('moveto', 'MOVE'), ('note', 'NOTES'), ('finish', 'DONE'), ('bookdetail', 'INFO'), ('welfare_icon', 'GIFT'), ('remind_ok', 'OK'), ('remind_night_switch', 'OK'), ('jump_reset', 'RESET'), ('search', 'FIND'), ('palette', 'COLOR'), ('thickness', 'SIZE'),
    ('eraser', 'ERASE'), ('brush', 'PEN'), ('lock', 'LOCK'), ('drag', 'DRAG'), ('sort', 'SORT'),
    ('tab_font', 'FONT'), ('tab_light', 'LIGHT'), ('tab_style', 'STYLE'), ('switch_day', 'DAY'),
    ('switch_night', 'NIGHT'), ('day', 'DAY'), ('night', 'NIGHT'), ('about', 'ABOUT'), ('import', 'IMPORT'),
    ('question', 'HELP'), ('booksmanage', 'BOOKS'), ('eye', 'EYE'), ('light', 'LIGHT'), ('bright', 'LIGHT'),
    ('pause', 'PAUSE'), ('play', 'PLAY'), ('notification', 'MSG'), ('html_next', 'NEXT'), ('html_pre', 'PREV'), ('enlarge', 'ZOOM+'),
    ('zoom_small', 'ZOOM-'), ('zoom', 'ZOOM'), ('max', 'FULL'), ('min', 'SMALL'), ('home', 'HOME'),
    ('history', 'HIST'), ('directory', 'TOC'), ('font', 'FONT'), ('clear', 'CLEAR'), ('bookmark', 'MARK'),
    ('quit', 'QUIT'), ('copy', 'COPY'), ('sidebar', 'MENU'), ('write', 'WRITE'), ('create', 'NEW'),
    ('export', 'SAVE'), ('screen', 'TURN'), ('progress', 'GO'), ('download', 'LOAD'), ('submit', 'SEND'),
    ('collect', 'SAVE'), ('zan', 'LIKE'), ('like', 'LIKE'), ('edit', 'EDIT'), ('setting', 'SET'),
    ('set_up', 'SET'), ('set', 'SET'), ('more', 'MORE'), ('switch', 'SWITCH'), ('plus', 'ADD'), ('add', 'ADD'),
    ('open', 'MENU'), ('menu', 'MENU'),
]

ICON_WORD_PREFIXES = ('icon_', 'ic_', 'menu_', 'book_video_controler_', 'book_view_audio_', 'dict_baidu_',
                      'img_tts_', 'login_show', 'login_hide', 'booklist_', 'bookshelf_', 'search_delete',
                      'copy_icon', 'my_', 'magnifier_', 'game_center__', 'font_size_', 'notebook_', 'remind',
                      'chapter_sort', 'feedback_photo', 'user_info_edit', 'home_user_center_', 'about_share',
                      'online_selector_return', 'cartoon_refresh', 'download_icon_')

ACTIVE = {'select', 'selected', 'press', 'pressed', 'on', 'focus', 'done', 'down', 'added', 'sel', 'able', 'got'}
INACTIVE = {'unselect', 'unselected', 'normal', 'off', 'disable', 'unable', 'unalbe', 'up', 'unclick', 'unget',
            'default'}
BACKGROUND = {'bg', 'background', 'shadow', 'shade', 'frame', 'border', 'dock', 'layer', 'board', 'rect',
              'corner', 'line', 'mask', 'side', 'ripple', 'yy', 'frontground', 'gradient', 'box', 'cursor',
              'transparent', 'drawable', 'theme', 'taskbar', 'spine', 'thumb', 'out'}
PICTURE = {'cover', 'banner', 'guide', 'avatar', 'picture', 'portrait', 'intuduce', 'card', 'slogan', 'logo',
           'barcode', 'qr'}
DARK = {'dark', 'night', 'black'}
LIGHT = {'w', 'white'}
HEX_TOKEN = re.compile(r'^(?:[0-9a-f]{6}|[0-9a-f]{8})$')


def words(name):
    return [w for w in re.split(r'[_\d]+', name.lower()) if w]


def hue_of(base):
    return int(hashlib.md5(base.encode()).hexdigest()[:4], 16) % 360 / 360.0


SIBLINGS = {}
LIGHT_TEXT = set()  # backgrounds that the code gives white text: these are dark
MID_TEXT = set()  # backgrounds that the code gives dark text on one button and white on another: a middle tone


def learn_siblings(names):
    """Names that differ only in their last part (home_tab_store, home_tab_mine, ...) stand side by
    side: their hues are spread evenly around the circle from the hue of their shared part."""
    groups = {}
    for name in names:
        base = state_of(name)[1]
        groups.setdefault(base.rsplit('_', 1)[0], set()).add(base)
    for prefix, bases in groups.items():
        for i, base in enumerate(sorted(bases)):
            SIBLINGS[base] = (hue_of(prefix) + i / float(len(bases))) % 1.0


def drawable_hue(base):
    return SIBLINGS.get(base, hue_of(base))


def hex_colour(hls):
    h, l, s = hls
    r, g, b = colorsys.hls_to_rgb(h, min(max(l, 0.0), 1.0), min(max(s, 0.0), 1.0))
    return '#FF%02X%02X%02X' % (round(r * 255), round(g * 255), round(b * 255))


def rgba(colour):
    v = int(colour[1:], 16)
    return ((v >> 16) & 255, (v >> 8) & 255, v & 255, (v >> 24) & 255)


def state_of(name):
    """The state word of a name and the name without it (the base that gives the hue)."""
    parts = name.split('_')
    last = parts[-1]
    m = re.match(r'^(.*?)(\d)$', last)
    if last in ACTIVE or last in INACTIVE:
        return last, '_'.join(parts[:-1]) or name
    if m and m.group(1):
        return 'step' + m.group(2), '_'.join(parts[:-1] + [m.group(1)])
    return None, name


def hex_in_name(name):
    tokens = name.lower().split('_')
    for i, t in enumerate(tokens):
        if HEX_TOKEN.match(t) and (re.search(r'\d', t) or len(set(t)) == 1):
            return '#FF' + t[-6:].upper()
        if i > 0 and tokens[i - 1] == 'rect' and re.match(r'^[0-9a-f]{2}$', t):
            return '#FF' + (t * 3).upper()
    return None


def role_of(name):
    ws = set(words(name))
    if name.endswith(('_h_line', '_v_line')):
        return 'line'
    if ws & PICTURE or name.startswith(('user_guide', 'file_type', 'cover_type', 'pay_way', 'topup_type')):
        return 'picture' if not name.startswith(('file_type', 'pay_way', 'topup_type')) else 'icon'
    if ws & BACKGROUND:
        return 'background'
    return 'icon'


def drawable_colour(name, role):
    given = hex_in_name(name)
    if given:
        return given
    state, base = state_of(name)
    ws = set(words(name))
    if 'transparent' in ws:
        return '#00000000'  # meant to be clear: nothing is missing
    hue = drawable_hue(base)
    for word, degrees in NAMED_HUES.items():
        if word in ws:
            hue = degrees / 360.0
    if name.startswith('shape_mark_'):
        return hex_colour((hue, 0.72, 0.70))  # a highlight under the text
    if role in ('background', 'line'):
        lum, sat = (0.22, 0.25) if ws & DARK else (0.92, 0.45)
        if name in LIGHT_TEXT:
            lum, sat = 0.30, 0.55
        if name in LIGHT_TEXT and name in MID_TEXT:
            lum, sat = 0.62, 0.45
        if 'white' in ws:
            lum, sat = 0.98, 0.0
    elif role == 'picture':
        lum, sat = 0.55, 0.35
    elif ws & LIGHT:
        lum, sat = 0.80, 0.55
    elif 'black' in ws:
        lum, sat = 0.18, 0.20
    else:
        lum, sat = 0.45, 0.60
    if state in ACTIVE:
        lum, sat = max(lum - 0.12, 0.15), min(sat + 0.25, 0.9)
    elif state in INACTIVE:
        lum, sat = min(lum + 0.25, 0.95), 0.12
    elif state and state.startswith('step'):
        lum = max(0.15, min(0.9, lum - 0.1 * (int(state[4:]) - 1)))
    return hex_colour((hue, lum, sat))


def shades(colour):
    """The colours of a selector's states, from one colour: each state its own shade, darker than a
    light colour and lighter than a dark one, so that the text on it stays readable."""
    r, g, b, _ = rgba(colour)
    h, l, s = colorsys.rgb_to_hls(r / 255.0, g / 255.0, b / 255.0)
    step = -1 if l >= 0.5 else 1
    return [
        ('android:state_pressed="true"', hex_colour((h, l + step * 0.14, s))),
        ('android:state_checked="true"', hex_colour((h, l + step * 0.30, min(s + 0.3, 1.0)))),
        ('android:state_selected="true"', hex_colour((h, l + step * 0.22, min(s + 0.2, 1.0)))),
        ('android:state_focused="true"', hex_colour((h, l + step * 0.07, s))),
        ('android:state_enabled="false"', hex_colour((h, l - step * 0.08, 0.05))),
        ('', colour),
    ]


def action_word(name):
    if not name.startswith(ICON_WORD_PREFIXES):
        return None
    ws = '_' + name.lower() + '_'
    for part, word in ACTION_WORDS:
        if re.search(r'[_\d]' + part + r'[_\d]', ws):
            return word
    return None


# ---------------------------------------------------------------- PNG

def png(width, height, pixel):
    rows = b''.join(b'\x00' + b''.join(bytes(pixel(x, y)) for x in range(width)) for y in range(height))
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))


def circle(size, colour):
    c, r2 = (size - 1) / 2.0, (size / 2.0) ** 2
    clear = (0, 0, 0, 0)
    return png(size, size, lambda x, y: colour if (x - c) ** 2 + (y - c) ** 2 <= r2 else clear)


def rectangle(width, height, colour):
    return png(width, height, lambda x, y: colour)


def word_box(word, colour):
    """A rounded box in the colour with the word cut out of it, so the word still shows where the code
    tints the icon (a tint recolours every pixel that is not clear)."""
    scale, pad = 2, 3
    width = len(word) * 6 * scale - scale + 2 * pad
    height = 7 * scale + 2 * pad
    clear = (0, 0, 0, 0)

    def pixel(x, y):
        corner = (x < 2 or x >= width - 2) and (y < 2 or y >= height - 2)
        if corner and (min(x, width - 1 - x) + min(y, height - 1 - y)) < 2:
            return clear
        gx, gy = (x - pad) // scale, (y - pad) // scale
        if 0 <= gy < 7 and x >= pad and gx // 6 < len(word) and gx % 6 < 5:
            glyph = FONT.get(word[gx // 6])
            if glyph and glyph.split()[gy][gx % 6] == '1':
                return clear
        return colour
    return png(width, height, pixel)


def picture_size(name):
    if 'avatar' in name or 'picture' in name or 'head' in name or 'user_icon' in name:
        return 40, 40
    if 'banner' in name:
        return 120, 40
    if 'serial' in name:
        return 30, 12  # a badge in the cover's corner
    if name.startswith('user_guide') or 'guide' in name:
        return 90, 120
    return 60, 80


def png_for(name, role, colour):
    c = rgba(colour)
    if name.endswith('_header_shadow'):
        return png(16, 4, lambda x, y: (0, 0, 0, 48 - 12 * y))  # a band that fades, the rows under it still show
    if role == 'line':
        return rectangle(8, 1, c) if name.endswith('_h_line') else rectangle(1, 8, c)
    if role == 'background':
        return rectangle(16, 16, c)
    if role == 'picture':
        w, h = picture_size(name)
        return circle(w, c) if w == h else rectangle(w, h, c)
    word = action_word(name)
    if word:
        return word_box(word, c)
    size = 48 if re.search(r'(^|_)(big|large)(_|$)', name) else 24
    return circle(size, c)


# ---------------------------------------------------------------- XML

def solid(colour, indent, size=None):
    pad = ' ' * indent
    out = pad + '<shape>\n' if indent else '<shape ' + ANDROID + '>\n'
    out += pad + '    <solid android:color="%s" />\n' % colour
    if size:
        out += pad + '    <size android:width="%ddp" android:height="%ddp" />\n' % (size, size)
    return out + pad + '</shape>\n'


def xml_for(kind, name, role, colour, old):
    head = '<?xml version="1.0" encoding="utf-8"?>\n'
    size = None
    m = re.search(r'android:width="(\d+)dp"', old)
    if m:
        size = int(m.group(1))
    elif role == 'icon':
        size = 24
    elif role == 'picture':
        size = picture_size(name)[0]
    if kind == 'selector':
        out = head + '<selector ' + ANDROID + '>\n'
        for state, shade in shades(colour):
            out += '    <item%s>\n' % ((' ' + state) if state else '')
            out += solid(shade, 8, size)
            out += '    </item>\n'
        return out + '</selector>\n'
    if kind == 'layer-list':
        ids = re.findall(r'android:id="([^"]+)"', old)
        out = head + '<layer-list ' + ANDROID + '>\n'
        out += '    <item%s>\n' % ((' android:id="%s"' % ids[0]) if ids else '')
        out += solid(colour, 8, size) + '    </item>\n'
        return out + '</layer-list>\n'
    if kind == 'animation-list':
        out = head + '<animation-list ' + ANDROID + '\n    android:oneshot="false">\n'
        for shade in (colour, shades(colour)[0][1]):
            out += '    <item android:duration="100">\n' + solid(shade, 8, size) + '    </item>\n'
        return out + '</animation-list>\n'
    return head + solid(colour, 0, size)


def code_names():
    """The drawables that the code names, those it takes as a particular XML drawable class, those it
    shows as images, and the backgrounds that it gives white text (set on the same view a few lines away)."""
    named, typed, images, light_text, backgrounds = set(), set(), set(), set(), set()
    for folder, _, files in os.walk(os.path.join(ROOT, 'src', 'main', 'java')):
        for f in files:
            if not f.endswith(('.java', '.kt')):
                continue
            with open(os.path.join(folder, f), encoding='utf-8', errors='replace') as src:
                text = src.read()
            named.update(re.findall(r'R\.drawable\s*\.\s*(\w+)', text))  # also where a line breaks it
            lines = text.split('\n')
            for i, line in enumerate(lines):
                found = re.findall(r'R\.drawable\.(\w+)', line)
                named.update(found)
                if re.search(r'(Gradient|StateList|Layer|Animation)Drawable', line):
                    typed.update(found)
                if re.search(r'setImageResource|setIcon|Aliquot', line):
                    images.update(found)
                if re.search(r'[bB]ackground', line):
                    backgrounds.update(found)
                for view, name in re.findall(r'(\w+)\.setBackground\w*\(\s*(?:[\w.]+\.)?R\.drawable\.(\w+)', line):
                    for near in lines[max(0, i - 4):i + 5]:
                        m = re.search(re.escape(view) + r'\.set(?:TextColor|ColorRight)\((.*)\)', near)
                        if m and re.search(r'white|WHITE|#[fF]{6}\b|0x[fF]{8}', m.group(1)):
                            light_text.add(name)
                        if re.search(re.escape(view) + r'\.setColorLeft\(', near):
                            MID_TEXT.add(name)  # a button group's dark and white words on one background
    return named, typed, images, light_text, backgrounds


def make_drawables():
    named, typed, images, light_text, backgrounds = code_names()
    LIGHT_TEXT.update(light_text)
    files = sorted(os.listdir(DRAWABLE))
    learn_siblings([f.split('.')[0] for f in files])
    counts = {}
    for f in files:
        name, ext = f.split('.', 1)
        path = os.path.join(DRAWABLE, f)
        old = open(path, encoding='utf-8').read() if ext == 'xml' else ''
        kind = re.search(r'<([a-z-]+)[\s>]', old.split('?>', 1)[-1]).group(1) if old else None
        role = role_of(name)
        if ('selector' in name or name.endswith('_sel')) and not (name in images and action_word(name)):
            kind = 'selector'  # a state list, unless it is a clickable image that needs its word
        if kind == 'selector' and name in backgrounds:
            role = 'background'
        colour = drawable_colour(name, role)
        keep_xml = ext == 'xml' and (kind in ('selector', 'layer-list', 'animation-list') or name in typed
                                     or name not in named or name + '.png' in files)
        if keep_xml:
            with open(path, 'w', encoding='utf-8') as out:
                out.write(xml_for(kind, name, role, colour, old))
            counts['xml ' + kind] = counts.get('xml ' + kind, 0) + 1
            continue
        if ext == 'xml':
            os.remove(path)
        with open(os.path.join(DRAWABLE, name + '.png'), 'wb') as out:
            out.write(png_for(name, role, colour))
        counts['png'] = counts.get('png', 0) + 1
    return counts


def make_raw():
    """The raw art: PNGs as the drawables get them, and each Lottie icon with no layers (the home
    screen's tab icons) one layer that fills a circle in the colour of its name."""
    raw = os.path.join(RES, 'raw')
    counts = {}
    learn_siblings([f.split('.')[0] for f in os.listdir(raw)])
    for f in sorted(os.listdir(raw)):
        name, ext = f.split('.', 1)
        path = os.path.join(raw, f)
        if ext == 'png':
            role = role_of(name)
            data = png_for(name, role, drawable_colour(name, role))
        elif ext == 'json' and '"layers":[]' in open(path, encoding='utf-8').read():
            r, g, b, _ = rgba(drawable_colour(name, 'icon'))
            still = lambda v: '{"a":0,"k":%s}' % v
            layer = ('{"ty":4,"ind":1,"ip":0,"op":1,"st":0,"sr":1,"ks":{"o":%s,"r":%s,"p":%s,"a":%s,"s":%s},'
                     '"shapes":[{"ty":"el","d":1,"p":%s,"s":%s},{"ty":"fl","c":%s,"o":%s,"r":1}]}') % (
                still(100), still(0), still('[12,12,0]'), still('[0,0,0]'), still('[100,100,100]'),
                still('[0,0]'), still('[20,20]'), still('[%.3f,%.3f,%.3f,1]' % (r / 255.0, g / 255.0, b / 255.0)),
                still(100))
            data = ('{"v":"5.5.0","fr":30,"ip":0,"op":1,"w":24,"h":24,"layers":[%s]}' % layer).encode()
        else:
            continue
        with open(path, 'wb') as out:
            out.write(data)
        counts[ext] = counts.get(ext, 0) + 1
    return counts


# ---------------------------------------------------------------- words on buttons

BUTTON_TAGS = r'(?:[\w.]+\.)?(?:Button|AppCompatButton|MaterialButton)'
BUTTON_WORDS = {
    'submit': 'Submit', 'confirm': 'Confirm', 'cancel': 'Cancel', 'complete': 'Done', 'ok': 'OK', 'know': 'OK',
    'close': 'Close', 'dismiss': 'Close', 'login': 'Login', 'retry': 'Retry', 'read': 'Read', 'add': 'Add',
    'addtobookshelf': 'Add', 'buy': 'Buy', 'batch': 'Buy all', 'save': 'Save', 'start': 'Start',
    'continue': 'Continue', 'next': 'Next', 'use': 'Use', 'invite': 'Invite', 'action': 'Go', 'exit': 'Exit',
    'down': 'Download', 'send': 'Send', 'search': 'Search', 'receive': 'Receive', 'subscribe': 'Subscribe',
    'remove': 'Remove', 'comment': 'Comment', 'browser': 'Browse', 'jump': 'Jump', 'watch': 'Watch',
    'fail': 'Failed', 'paid': 'Paid', 'checkin': 'Check in', 'recharge': 'Recharge', 'up': 'Top up',
    'bookcity': 'Store', 'bookstore': 'Store', 'city': 'Store', 'cta': 'Open', 'more': 'More', 'edit': 'Edit',
    'register': 'Register', 'verify': 'Get code', 'active': 'Activated', 'feedback': 'Feedback',
    'charge': 'Top up', 'first': 'Login', 'second': 'Login', 'third': 'Login', 'line': 'Line',
    'facebook': 'Facebook', 'account': 'Account', 'error': 'Retry',
}


def button_word(view_id):
    """A short word for what a button does, from its id: the last of its parts that names an action."""
    parts = re.sub(r'([a-z])([A-Z])', r'\1_\2', view_id).lower().split('_')
    for part in reversed(parts):
        if part in BUTTON_WORDS:
            return BUTTON_WORDS[part]
    rest = [p for p in parts if p not in ('btn', 'bt', 'mbtn', 'button', 'id', 'm', 'new', 'item', 'tv')]
    return rest[-1].capitalize() if rest else 'OK'


def make_button_words():
    """Each button in a layout that has no text gets a word for what it does (a line of its own)."""
    count = 0
    for folder in sorted(os.listdir(RES)):
        if not folder.startswith('layout'):
            continue
        for f in sorted(os.listdir(os.path.join(RES, folder))):
            path = os.path.join(RES, folder, f)
            text = open(path, encoding='utf-8').read()

            def add_word(m):
                element = m.group(0)
                if 'android:text=' in element:
                    return element
                id_line = re.search(r'\n([ \t]*)android:id="@\+id/(\w+)"', element)
                if not id_line:
                    return element
                at = id_line.end()
                return element[:at] + '\n%sandroid:text="%s"' % (id_line.group(1), button_word(id_line.group(2))) + element[at:]
            new = re.sub(r'<' + BUTTON_TAGS + r'\b[^>]*>', add_word, text)
            if new != text:
                count += new.count('\n') - text.count('\n')
                with open(path, 'w', encoding='utf-8') as out:
                    out.write(new)
    return count


# ---------------------------------------------------------------- colours

TEXT = {'text', 'font', 'title', 'name', 'content', 'hint', 'author', 'tip', 'status', 'info', 'word',
        'bookname', 'bookcontent', 'loading', 'introduce', 'textcolor', 'user', 'secondary', 'selector',
        'wait', 'finished', 'process', 'curread', 'error', 'mark', 'page', 'down'}
BACK = {'bg', 'back', 'background', 'layout', 'toplayout', 'window', 'list', 'fffa', 'bar'}
LINE = {'line', 'devide', 'divider', 'frame', 'stroke'}
NAMED_HUES = {'orange': 30, 'red': 0, 'blue': 215, 'green': 130, 'brown': 25, 'purple': 275}
GREY = {'gray', 'grey', 'hint', 'def', 'normal', 'disable', 'wait', 'loading', 'info'}
NIGHT = {'night', 'neight', 'dark'}
THEMES = ['one', 'two', 'three', 'four', 'five', 'six']


def colour_uses():
    """How the code uses each colour: as a text colour, or as a background."""
    uses = {}
    for folder, _, files in os.walk(os.path.join(ROOT, 'src', 'main', 'java')):
        for f in files:
            if f.endswith(('.java', '.kt')):
                with open(os.path.join(folder, f), encoding='utf-8', errors='replace') as src:
                    for line in src:
                        kind = 'text' if re.search(r'[tT]extColor', line) else \
                            'back' if re.search(r'[bB]ackground', line) else None
                        for name in re.findall(r'R\.color\.(\w+)', line):
                            if kind:
                                uses.setdefault(name, set()).add(kind)
    return uses


def colour_for(name, uses):
    last = name.split('_')[-1].lower()
    if re.match(r'^(?=.*\d)[0-9a-f]{6}$|^([0-9a-f])\1{2}$|^([0-9a-f])\2{4}$', last):
        return '#FF' + (last * 2 if len(last) == 3 else last[:1] * 6 if len(last) == 5 else last).upper()
    if last == 'f8':
        return '#FFF8F8F8'
    ws = set(words(name))
    night = bool(ws & NIGHT)
    hue = hue_of(re.sub(r'_(one|two|three|four|five|six|night)$', '', name))
    # the six reading themes are told apart by their number
    if last in THEMES:
        hue = (hue + THEMES.index(last) / 6.0) % 1.0
    for word, degrees in NAMED_HUES.items():
        if word in ws:
            hue = degrees / 360.0
    used = uses.get(name, set())
    if ws & LINE:
        role = 'line'
    elif ws & {'bg', 'background', 'back'} or used == {'back'}:
        role = 'back'
    elif ws & {'theme', 'primary'} and not ws & TEXT:
        role = 'accent'
    elif ws & TEXT or used == {'text'} or ws & {'gray', 'grey'}:
        role = 'text'
    elif ws & BACK:
        role = 'back'
    else:
        role = 'accent'
    if role == 'back':
        hls = (hue, 0.20, 0.20) if night else (hue, 0.92, 0.40)
        if ws & {'press', 'pressed', 'curread'}:
            hls = (hue, hls[1] - 0.12, hls[2])
    elif role == 'line':
        hls = (hue, 0.35, 0.10) if night else (hue, 0.82, 0.15)
    elif role == 'text':
        hls = (hue, 0.80, 0.15) if night else (hue, 0.52, 0.08) if ws & GREY else (hue, 0.22, 0.35)
        if ws & ({'select', 'able', 'use', 'usetext', 'playing'} | set(NAMED_HUES)):
            hls = (hue, 0.40, 0.70)
    else:
        hls = (hue, 0.62, 0.45) if night else (hue, 0.42, 0.65)
    return hex_colour(hls)


def make_colours():
    path = os.path.join(RES, 'values', 'colors.xml')
    text = open(path, encoding='utf-8').read()
    uses = colour_uses()
    count = [0]

    def replace(m):
        count[0] += 1
        return '<color name="%s">%s</color>' % (m.group(1), colour_for(m.group(1), uses))
    text = re.sub(r'<color name="([^"]+)">' + BLANK_GREY + '</color>', replace, text)
    with open(path, 'w', encoding='utf-8') as out:
        out.write(text)
    return count[0]


if __name__ == '__main__':
    print('drawables:', make_drawables())
    print('raw:', make_raw())
    print('button words:', make_button_words())
    print('colours:', make_colours())
