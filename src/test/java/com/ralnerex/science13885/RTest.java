/*
 * Checks that R's nested classes each use one distinct type byte, with ids holding 0x7f on top and
 * entries rising in field-name order.
 */
package com.ralnerex.science13885;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsKeepPackageTypeAndEntryLayout() throws Exception {
        Set<Integer> types = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Field[] fields = type.getDeclaredFields();
            Arrays.sort(fields, Comparator.comparing(Field::getName));
            // The type byte is bits 16 to 23, so 0x7f020003 gives 0x02.
            int typeByte = fields[0].getInt(null) >>> 16 & 0xff;
            // A false add means two classes share a type byte.
            assertTrue(type.getSimpleName(), types.add(typeByte));
            int entry = -1;
            for (Field f : fields) {
                int id = f.getInt(null);
                assertEquals(f.getName(), 0x7f, id >>> 24);
                assertEquals(f.getName(), typeByte, id >>> 16 & 0xff);
                // Strict increase also rejects repeated entry numbers.
                assertTrue(f.getName(), (id & 0xffff) > entry);
                entry = id & 0xffff;
            }
        }
        // Eight distinct type bytes are required.
        assertEquals(8, types.size());
    }
}
