/*
 * Plain JUnit tests of the library-style helpers: number formatting, property scopes, tree
 * cursors, type wrappers, key classes, transformers, emoji sequence state, a linked iterator, a
 * caching registry and the API-level choice in RandomHolder. Each test builds its object directly,
 * sets public fields where the code exposes them and checks results by value or by identity.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TokenType.*;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import javax.tools.ToolProvider;
import org.junit.Test;

public class JavaFragmentsTest {
    @Test
    public void numberTextWritesIntsAndLongs() {
        // Offset 2 leaves room before the digits. The 24 chars hold the longest value,
        // Long.MIN_VALUE, whose 20 characters end at index 22.
        char[] dst = new char[24];
        long[] values = {0, 7, 42, 507, -5, 1005, 123456789, 1000000000, 2147483647, Integer.MIN_VALUE,
                2147483648L, -2147483649L, 1234567890123L, 123456789012345678L, 1000000000000000000L,
                Long.MAX_VALUE, Long.MIN_VALUE};
        for (long n : values) {
            // writeLong returns the index after the last digit, so subtracting the start offset 2
            // gives the length; each result must match String.valueOf.
            assertEquals(String.valueOf(n), new String(dst, 2, NumberText.writeLong(n, dst, 2) - 2));
        }
    }

    @Test
    public void numberTextWritesShortestDecimals() {
        // 2.0E23 and 1.1754944E-38: where JDK 17's own toString is longer.
        Object[][] doubles = {{3.0, "3.0"}, {0.1, "0.1"}, {-1.5, "-1.5"}, {2.0E23, "2.0E23"},
                {Double.MIN_VALUE, "4.9E-324"}, {1.0E-310, "1.0E-310"}, {0.0, "0.0"}, {-0.0, "-0.0"},
                {Double.NaN, "NaN"}, {Double.POSITIVE_INFINITY, "Infinity"}, {Double.NEGATIVE_INFINITY, "-Infinity"}};
        for (Object[] c : doubles) {
            String text = NumberText.doubleToString((Double) c[0], true);
            assertEquals(c[1], text);
            // Parsing the text back must give the same value, so the output is exact as well as
            // short.
            assertEquals(c[0], Double.valueOf(text));
        }
        Object[][] floats = {{3.0f, "3.0"}, {0.1f, "0.1"}, {16777216f, "1.6777216E7"},
                {1.17549435E-38f, "1.1754944E-38"}, {Float.MIN_VALUE, "1.4E-45"}, {1.0E-40f, "1.0E-40"},
                {-0.0f, "-0.0"}, {Float.NaN, "NaN"}, {Float.NEGATIVE_INFINITY, "-Infinity"}};
        for (Object[] c : floats) {
            String text = NumberText.floatToString((Float) c[0], true);
            assertEquals(c[1], text);
            assertEquals(c[0], Float.valueOf(text));
        }
    }

    @Test
    public void propertyScopeOverwritesOrCollects() {
        PropertyScope object = new PropertyScope(null);
        PropertyScope array = new PropertyScope(object, true);
        for (int i = 1; i <= 3; i++) {
            object.pendingName = "a";
            // Each commit stores the value under pendingName. The plain scope keeps only the last
            // value, 3, while the scope built with true collects 1, 2 and 3 into a list.
            object.commitValue(i);
            array.pendingName = "a";
            array.commitValue(i);
        }
        assertEquals(Map.of("a", 3), object.values);
        assertEquals(Map.of("a", List.of(1, 2, 3)), array.values);
        // A fourth commit with no pendingName set again is expected to throw NullPointerException.
        assertThrows(NullPointerException.class, () -> array.commitValue(4));
    }

    @Test
    public void nodeFieldCursorWalksFields() {
        Map<String, DataNode> fields = new LinkedHashMap<>();
        fields.put("name", new DataNode(VALUE_STRING, "x"));
        fields.put("list", new DataNode(START_ARRAY, List.of(new DataNode(VALUE_NUMBER, 1))));
        NodeFieldCursor cursor = new NodeFieldCursor(new DataNode(START_OBJECT, fields), null);
        assertEquals(FIELD_NAME, cursor.nextToken());
        assertEquals("name", cursor.currentName);
        assertEquals(VALUE_STRING, cursor.nextToken());
        // This token is the FIELD_NAME for "list" and is left unchecked.
        cursor.nextToken();
        assertEquals(START_ARRAY, cursor.nextToken());
        // startArray opens a child cursor over the list node, and that child points back to this
        // cursor as its parent.
        ArrayTreeCursor array = cursor.startArray();
        assertSame(cursor, array.getParent());
        assertEquals(VALUE_NUMBER, array.nextToken());
        assertEquals(END_ARRAY, array.nextToken());
        // After the child ends, the parent resumes and reports END_OBJECT, clearing both
        // currentName and currentNode.
        assertEquals(END_OBJECT, cursor.nextToken());
        assertNull(cursor.currentName);
        assertNull(cursor.currentNode());
    }

    @Test
    public void resolvedTypeWrapperFollowsDelegate() {
        TypeArguments args = new TypeArguments(null, null);
        ResolvedTypeWrapper target = new ResolvedTypeWrapper(Number.class, args, null, null, 0, null, null, false);
        ResolvedTypeWrapper type = new ResolvedTypeWrapper(Integer.class, null, target, null, 0, null, null, false);
        // With no _delegate yet, toString says UNRESOLVED and the simple signature is "?", while
        // getSuperType returns the wrapper passed as the third argument.
        assertEquals("[recursive type; UNRESOLVED", type.toString());
        assertEquals("?", type.appendSimpleSignature(new StringBuilder()).toString());
        assertSame(target, type.getSuperType());
        // Once _delegate is set, toString names the delegate's class and getContentType returns
        // the delegate's TypeArguments.
        type._delegate = target;
        assertEquals("[recursive type; java.lang.Number", type.toString());
        assertEquals("", type.appendSimpleSignature(new StringBuilder()).toString());
        assertSame(args, type.getContentType());
    }

    @Test
    public void objectIdKeyEquality() {
        // new String gives a distinct object, so equality must compare the key with equals, not by
        // identity.
        ObjectIdKey key = new ObjectIdKey(String.class, null, new String("id"));
        assertEquals(key, new ObjectIdKey(String.class, null, "id"));
        // A different second class, or a different first class, makes the keys unequal.
        assertNotEquals(key, new ObjectIdKey(String.class, Integer.class, "id"));
        assertNotEquals(key, new ObjectIdKey(Integer.class, null, "id"));
        assertEquals("Can not construct IdKey for null key", assertThrows(IllegalArgumentException.class,
                () -> new ObjectIdKey(String.class, null, null)).getMessage());
    }

    @Test
    public void cacheKeyEquality() {
        CacheSource source = new CacheSource() {};
        CacheConfig config = new CacheConfig() {};
        CacheKey key = new CacheKey(source, config, "t");
        // Keys are equal when source and config are the same instances and the text is equal; a
        // pair with null config and null text also compares equal.
        assertEquals(key, new CacheKey(source, config, new String("t")));
        assertEquals(new CacheKey(source, null, null), new CacheKey(source, null, null));
        // A config that is a different instance makes the key unequal.
        assertNotEquals(key, new CacheKey(source, new CacheConfig() {}, "t"));
        assertNotEquals(key, null);
    }

    @Test
    public void chainedAndIdentityTransforms() {
        // The second transformer runs first: out gives "out(x)", then in wraps that to
        // "in(out(x))".
        assertEquals("in(out(x))", new ChainedTransformer(wrap("in"), wrap("out")).transform("x"));
        TransformValue value = new TransformValue() {};
        assertSame(value, new IdentityTransform().transform(value));
    }

    private static Transformer wrap(String name) {
        return new Transformer(0) {
            @Override
            public String transform(String text) {
                return name + "(" + text + ")";
            }
        };
    }

    @Test
    public void emojiSequenceState() {
        // vtable at 0 (8 bytes, field 6 at 4), table at 8 pointing 8 bytes back, flag at 8 + 4.
        ByteBuffer bytes = ByteBuffer.allocate(16);
        // Writes made to bytes after this still show through the table, and the later checks rely
        // on that.
        MetadataTable table = new MetadataTable(bytes, 8);
        bytes.putShort(0, (short) 8).putShort(6, (short) 4).putInt(8, 8).put(12, (byte) 1);
        EmojiSequenceState state = new EmojiSequenceState(new EmojiNode(() -> table));
        assertTrue(state.hasVariationSelector());
        // After this rewrite the flag reads false. A last code point of 0xFE0F on its own then
        // makes hasVariationSelector true again.
        bytes.putShort(0, (short) 6);
        assertFalse(state.hasVariationSelector());
        state.lastCodePoint = 0xFE0F;
        assertTrue(state.hasVariationSelector());
        state.current = new EmojiNode(null);
        state.state = 2;
        // reset returns current to root and state to 1, but it keeps lastCodePoint.
        state.reset();
        assertSame(state.root, state.current);
        assertEquals(1, state.state);
        assertEquals(0xFE0F, state.lastCodePoint);
    }

    @Test
    public void linkedNodeIterator() {
        NodeItem a = new NodeItem() {}, b = new NodeItem() {};
        LinkedNodeIterator iterator = new LinkedNodeIterator();
        // The iterator starts from whatever node is placed in current and follows the chain until
        // it reaches null.
        iterator.current = new ListNode(a, new ListNode(b, null));
        assertSame(a, iterator.next());
        assertSame(b, iterator.next());
        // Past the end, next throws NoSuchElementException, and remove is rejected.
        assertThrows(NoSuchElementException.class, iterator::next);
        assertThrows(UnsupportedOperationException.class, iterator::remove);
    }

    @Test
    public void cachingRegistry() {
        CachingRegistry registry = new CachingRegistry();
        assertNull(registry.putIfAbsent("a", 1));
        assertNull(registry.putIfAbsent("b", 2));
        // putIfAbsent returns null when it adds an entry and the existing value otherwise, so 1
        // stays in place of 3.
        assertEquals(1, registry.putIfAbsent("a", 3));
        assertEquals(1, registry.getEntry("a").value);
        assertEquals(1, registry.remove("a"));
        assertNull(registry.getEntry("a"));
        // Removing a missing key returns null. Once "a" is gone, start is the entry for "b", so
        // removing the head relinks start.
        assertNull(registry.remove("a"));
        assertSame(registry.getEntry("b"), registry.start);
        registry.put("c", 4);
        assertEquals(4, registry.getEntry("c").value);
    }

    @Test
    public void randomHolderChoosesByApiLevel() throws Exception {
        // With no Build class at all, or with level 34, the holder uses ThreadLocalRandomSource;
        // level 33 gives FallbackRandom.
        assertEquals("ThreadLocalRandomSource", randomOn(null));
        assertEquals("FallbackRandom", randomOn(33));
        assertEquals("ThreadLocalRandomSource", randomOn(34));
    }

    // Loads RandomHolder afresh, beside a stand-in android.os.Build when a level is given.
    private static String randomOn(Integer level) throws Exception {
        Path dir = Files.createTempDirectory("sdk");
        if (level != null) {
            Path src = Files.writeString(dir.resolve("Build.java"), "package android.os; public class Build {"
                    + " public static class VERSION { public static int SDK_INT = " + level + "; } }");
            // Compiles a Build class whose SDK_INT is the given level into the temporary
            // directory, which comes first on the class path.
            ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", "" + dir, "" + src);
        }
        URL[] path = {dir.toUri().toURL(), RandomHolder.class.getProtectionDomain().getCodeSource().getLocation()};
        // With a null parent, the loader finds classes only in these two locations and in the
        // bootstrap loader. RandomHolder is therefore loaded and initialised again, and it sees
        // this directory's Build, or no Build when level is null.
        try (URLClassLoader loader = new URLClassLoader(path, null)) {
            return loader.loadClass("unnamed.RandomHolder").getField("defaultRandom").get(null).getClass().getSimpleName();
        }
    }
}
