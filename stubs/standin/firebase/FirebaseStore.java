// Stand-in for the Firebase Realtime Database servers: one in-memory JSON tree per database URL, shared by the whole JVM.
package standin.firebase;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Keeps each database as nested sorted maps of normalized values, copying the maps along each
 * written path, and hands out reads as exported copies with index-keyed maps turned into lists.
 * Unlike a Firebase client, watchers run synchronously on the writing thread under the store's
 * lock.
 */
public final class FirebaseStore {

    /** Called (under the store's lock) for every write at, above or below the watched path. */
    public interface Watcher {
        void onChange(String writePath, Object before, Object after);
    }

    private static final String CONNECTED = ".info/connected";
    /**
     * These databases exist without create and remain after clear.
     */
    private static final Set<String> ALWAYS = new HashSet<>(Arrays.asList(
            "https://device-store.example", "https://reports-db.example"));
    private static final Set<String> created = new HashSet<>();
    private static final Map<String, Object> roots = new HashMap<>();
    private static final Map<Watcher, String[]> watches = new LinkedHashMap<>();
    private static final ExecutorService server = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "firebase-server");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseStore() {
    }

    /** Makes a database (e.g. https://name.firebaseio.com) exist. */
    public static synchronized void create(String url) {
        String key = key(url);
        change(key, CONNECTED, () -> created.add(key));
    }

    public static synchronized boolean exists(String url) {
        String key = key(url);
        return ALWAYS.contains(key) || created.contains(key);
    }

    /** The value at path as JSON-like data (Map, List, String, Long, Double, Boolean), null when absent. */
    public static synchronized Object read(String url, String path) {
        return export(node(key(url), path(path)));
    }

    /** Sets path to value (JSON-like data or a plain object; null deletes) and fires the listeners. */
    public static synchronized void write(String url, String path, Object value) {
        String key = key(url);
        String[] segments = path(path).isEmpty() ? new String[0] : path(path).split("/");
        Object normalized = normalize(value);
        change(key, path(path), () -> roots.put(key, put(roots.get(key), segments, 0, normalized)));
    }

    /** Calls back on a server thread with the new value at path after every write that touches it. */
    public static void listen(String url, String path, Consumer<Object> callback) {
        // No callback reports the current value on registration, unlike a Firebase value listener,
        // which fires once with it right away.
        watch(url, path, (writePath, before, after) -> server.execute(() -> callback.accept(after)));
    }

    /** Registers a watcher and returns the current value at path. */
    public static synchronized Object watch(String url, String path, Watcher watcher) {
        watches.put(watcher, new String[]{key(url), path(path)});
        return read(url, path);
    }

    public static synchronized void unwatch(Watcher watcher) {
        watches.remove(watcher);
    }

    /** Forgets all data, created databases and listeners. */
    public static synchronized void clear() {
        roots.clear();
        created.clear();
        watches.clear();
    }

    private static void change(String key, String path, Runnable change) {
        Map<Watcher, Object> before = new LinkedHashMap<>();
        for (Map.Entry<Watcher, String[]> watch : watches.entrySet()) {
            String watched = watch.getValue()[1];
            if (watch.getValue()[0].equals(key) && path.startsWith(".info") == watched.startsWith(".info")
                    && (within(path, watched) || within(watched, path))) {
                before.put(watch.getKey(), export(node(key, watched)));
            }
        }
        change.run();
        for (Map.Entry<Watcher, Object> entry : before.entrySet()) {
            entry.getKey().onChange(path, entry.getValue(), export(node(key, watches.get(entry.getKey())[1])));
        }
    }

    private static boolean within(String path, String ancestor) {
        return ancestor.isEmpty() || path.equals(ancestor) || path.startsWith(ancestor + "/");
    }

    private static Object node(String key, String path) {
        // .info/connected reads true whenever the database exists, whereas a Firebase client
        // starts it at false until it has connected.
        if (path.equals(CONNECTED)) {
            return ALWAYS.contains(key) || created.contains(key);
        }
        Object node = roots.get(key);
        for (String segment : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    private static Object put(Object node, String[] segments, int index, Object value) {
        if (index == segments.length) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>();
        if (node instanceof Map) {
            map.putAll((Map<String, Object>) node);
        }
        Object child = put(map.get(segments[index]), segments, index + 1, value);
        if (child == null) {
            map.remove(segments[index]);
        } else {
            map.put(segments[index], child);
        }
        return map.isEmpty() ? null : map;
    }

    private static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            return number == Math.rint(number) && !Double.isInfinite(number) ? (Object) (long) number : (Object) number;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putNormalized(map, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof Collection) {
            int index = 0;
            for (Object item : (Collection<?>) value) {
                putNormalized(map, String.valueOf(index++), item);
            }
        } else {
            try {
                for (Field field : value.getClass().getFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                        putNormalized(map, field.getName(), field.get(value));
                    }
                }
                for (Method method : value.getClass().getMethods()) {
                    String name = method.getName();
                    // Annotations such as @Exclude and @PropertyName, which Firebase's class
                    // mapper honours, are ignored here.
                    int prefix = name.startsWith("get") ? 3 : (name.startsWith("is") && method.getReturnType() == boolean.class ? 2 : 0);
                    if (prefix > 0 && name.length() > prefix && method.getParameterCount() == 0
                            && !Modifier.isStatic(method.getModifiers()) && !name.equals("getClass")) {
                        putNormalized(map, Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1), method.invoke(value));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot serialize " + value.getClass(), e);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putNormalized(Map<String, Object> map, String key, Object value) {
        Object normalized = normalize(value);
        if (normalized != null) {
            map.put(key, normalized);
        }
    }

    // A copy of the tree; maps whose keys are mostly the indexes 0..n come back as lists, as Firebase does.
    private static Object export(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        int max = -1;
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
            map.put(entry.getKey(), export(entry.getValue()));
            boolean index = max > -2 && entry.getKey().matches("0|[1-9][0-9]{0,8}");
            max = index ? Math.max(max, Integer.parseInt(entry.getKey())) : -2;
        }
        if (max < 0 || max >= 2 * map.size()) {
            return map;
        }
        List<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            list.set(Integer.parseInt(entry.getKey()), entry.getValue());
        }
        return list;
    }

    private static String key(String url) {
        return url.replaceAll("/+$", "");
    }

    private static String path(String path) {
        return path.replaceAll("^/+|/+$", "").replaceAll("/+", "/");
    }
}
