/*
 * Builds a text dump of a zzll message by reflection. toDebugString writes a "# " header,
 * printMessage finds field accessors among the class's declared methods, and printField renders
 * each value, recursing into printMessage for nested zzke messages two spaces deeper. Field names
 * come from accessor names passed through toSnakeCase. Fields appear in alphabetical order of
 * their getter names, and the zzmo set in zzc is appended last at the same indent.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzjd;
import com.google.android.gms.internal.measurement.zzkb;
import com.google.android.gms.internal.measurement.zzke;
import com.google.android.gms.internal.measurement.zzll;
import com.google.android.gms.internal.measurement.zzmo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class TextFormat {
    /**
     * Every field line begins with a newline, so the header stays alone on the first line; header
     * "Foo" with a string field userId of "x" yields "# Foo\nuser_id: \"x\"".
     */
    public static String toDebugString(zzll message, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("# ").append(str);
        printMessage(message, sb, 0);
        return sb.toString();
    }

    public static void printMessage(zzll message, StringBuilder sb, int i) {
        // hashMap holds only zero-argument methods and hashMap2 holds every declared method, both
        // keyed by name, so overloads collapse to whichever one getDeclaredMethods lists last.
        // Inherited methods are not seen.
        Map hashMap = new HashMap();
        Map hashMap2 = new HashMap();
        // The TreeSet sorts the getter names, which sets output order alphabetically rather than
        // by field number.
        TreeSet<String> treeSet = new TreeSet<>();
        for (Method method : message.getClass().getDeclaredMethods()) {
            hashMap2.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                hashMap.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    treeSet.add(method.getName());
                }
            }
        }
        for (String str : treeSet) {
            String name = str.startsWith("get") ? str.substring(3) : str;
            // "getTagsList" gives name "TagsList" and field "tags"; names ending in OrBuilderList
            // and a bare "List" are excluded. The getter must return exactly List, or the name
            // falls through to the map and scalar checks below.
            if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
                String first = String.valueOf(name.substring(0, 1).toLowerCase());
                String rest = String.valueOf(name.substring(1, name.length() - 4));
                String listName = rest.length() != 0 ? first.concat(rest) : new String(first);
                Method listGetter = (Method) hashMap.get(str);
                if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
                    printField(sb, i, toSnakeCase(listName), zzke.IReader(listGetter, message));
                    continue;
                }
            }
            // "getLabelsMap" gives field "labels"; the getter must return exactly Map, be public
            // and lack @Deprecated.
            if (name.endsWith("Map") && !name.equals("Map")) {
                String first = String.valueOf(name.substring(0, 1).toLowerCase());
                String rest = String.valueOf(name.substring(1, name.length() - 3));
                String mapName = rest.length() != 0 ? first.concat(rest) : new String(first);
                Method mapGetter = (Method) hashMap.get(str);
                if (mapGetter != null && mapGetter.getReturnType().equals(Map.class) && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers())) {
                    printField(sb, i, toSnakeCase(mapName), zzke.IReader(mapGetter, message));
                    continue;
                }
            }
            // A scalar field counts only if a same-named set method exists; hashMap2 is used
            // because setters take arguments.
            if (((Method) hashMap2.get("set".concat(name))) != null) {
                // "NameBytes" is skipped when "getName" exists, so a string field prints once as
                // text and not again as bytes.
                if (!name.endsWith("Bytes") || !hashMap.containsKey("get".concat(name.substring(0, name.length() - 5)))) {
                    String first = String.valueOf(name.substring(0, 1).toLowerCase());
                    String rest = String.valueOf(name.substring(1));
                    // Lowercasing the first letter keeps toSnakeCase from adding a leading
                    // underscore: "UserId" becomes "userId", then "user_id".
                    String fieldName = rest.length() != 0 ? first.concat(rest) : new String(first);
                    String getterName = "get".concat(name);
                    Method getter = (Method) hashMap.get(getterName);
                    Method hasMethod = (Method) hashMap.get("has".concat(name));
                    if (getter != null) {
                        Object value = zzke.IReader(getter, message);
                        if (hasMethod == null) {
                            // Without a has-method, default values are skipped
                            if (value instanceof Boolean) {
                                if (!((Boolean) value).booleanValue()) {
                                    continue;
                                }
                            } else if (value instanceof Integer) {
                                if (((Integer) value).intValue() == 0) {
                                    continue;
                                }
                            } else if (value instanceof Float) {
                                // Raw bits are compared, so only +0.0 counts as default; -0.0 has
                                // its sign bit set and is printed.
                                if (Float.floatToRawIntBits(((Float) value).floatValue()) == 0) {
                                    continue;
                                }
                            } else if (value instanceof Double) {
                                if (Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0) {
                                    continue;
                                }
                            } else if (value instanceof String) {
                                if (value.equals("")) {
                                    continue;
                                }
                            } else if (value instanceof zzjd) {
                                if (value.equals(zzjd.path)) {
                                    continue;
                                }
                            } else if (value instanceof zzll) {
                                if (value == ((zzll) value).read()) {
                                    continue;
                                }
                            } else if ((value instanceof Enum) && ((Enum) value).ordinal() == 0) {
                                continue;
                            }
                        } else if (!((Boolean) zzke.IReader(hasMethod, message)).booleanValue()) {
                            continue;
                        }
                        printField(sb, i, toSnakeCase(fieldName), value);
                    }
                }
            }
        }
        if (message instanceof zzkb) {
            ExtensionFields extensions = ((zzkb) message).zza;
            // Always throws a NullPointerException for extendable messages
            throw null;
        }
        // The zzmo held in zzc is written by its IReader at the current indent after the named
        // fields; a null zzc adds nothing.
        zzmo fields = ((zzke) message).zzc;
        if (fields != null) {
            fields.IReader(sb, i);
        }
    }

    /**
     * Lists and maps are flattened: each list element and each map entry prints under the same
     * field name. A repeated field therefore gives one line per element, and an empty list prints
     * nothing.
     */
    public static final void printField(StringBuilder sb, int i, String str, Object obj) {
        if (obj instanceof List) {
            Iterator it = ((List) obj).iterator();
            while (it.hasNext()) {
                printField(sb, i, str, it.next());
            }
        } else if (obj instanceof Map) {
            Iterator it2 = ((Map) obj).entrySet().iterator();
            while (it2.hasNext()) {
                printField(sb, i, str, (Map.Entry) it2.next());
            }
        } else {
            sb.append('\n');
            for (int i2 = 0; i2 < i; i2++) {
                sb.append(' ');
            }
            sb.append(str);
            // Strings pass through zzjd.IReader and TextFormatEscaper before quoting; zzjd values
            // are escaped directly.
            if (obj instanceof String) {
                sb.append(": \"").append(TextFormatEscaper.escape(zzjd.IReader((String) obj))).append('\"');
            } else if (obj instanceof zzjd) {
                sb.append(": \"").append(TextFormatEscaper.escape((zzjd) obj)).append('\"');
            } else if (obj instanceof zzke) {
                sb.append(" {");
                printMessage((zzke) obj, sb, i + 2);
                sb.append("\n");
                for (int i3 = 0; i3 < i; i3++) {
                    sb.append(' ');
                }
                sb.append("}");
            } else if (obj instanceof Map.Entry) {
                sb.append(" {");
                Map.Entry entry = (Map.Entry) obj;
                int i4 = i + 2;
                printField(sb, i4, "key", entry.getKey());
                printField(sb, i4, "value", entry.getValue());
                sb.append("\n");
                for (int i5 = 0; i5 < i; i5++) {
                    sb.append(' ');
                }
                sb.append("}");
            } else {
                // Numbers, booleans, enums and any other values print through
                // StringBuilder.append(Object), that is String.valueOf.
                sb.append(": ").append(obj);
            }
        }
    }

    /**
     * Inserts an underscore before every uppercase letter and lowercases it, so "userId" gives
     * "user_id", and consecutive capitals each get one: "userURL" gives "user_u_r_l".
     */
    public static final String toSnakeCase(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (Character.isUpperCase(charAt)) {
                sb.append("_");
            }
            sb.append(Character.toLowerCase(charAt));
        }
        return sb.toString();
    }
}
