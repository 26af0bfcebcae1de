/*
 * Checks the player tables that Players exposes as public String[] fields. Each test builds fresh
 * instances and reads the fields directly or by reflection. Entries are matched against one shared
 * pattern. The tests cover entry shape and table count, silver tables mirroring rare gold ones,
 * legend-only tables, and instances not sharing arrays.
 */
package com.apps.tomlinson.fut16draftsimulator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class PlayersTest {

    /**
     * Groups are: 1 two-digit rating, 2 two-character code, 3 one letter, 4 three-letter code, 5
     * six-letter tag; the name may end in one digit. For example, "90 LG Swapped (L, ENG, LEGEND)"
     * yields 90, LG, L, ENG, LEGEND.
     */
    private static final Pattern ENTRY = Pattern.compile(
            "(\\d{2}) ([A-Z0-9]{2}) [A-Za-z][A-Za-z .'-]*\\d? \\(([A-Z]), ([A-Z]{3}), ([A-Z]{6})\\)");

    @Test
    public void everyTableHoldsEntriesOfTheDocumentedShape() throws Exception {
        Players players = new Players();
        int tables = 0;
        // getFields sees only public fields, and the cast fails on any that is not a String[], so
        // the expected 25 counts every public field.
        for (Field field : Players.class.getFields()) {
            String[] table = (String[]) field.get(players);
            assertTrue(field.getName() + " is empty", table.length > 0);
            for (String entry : table) {
                assertTrue(field.getName() + ": " + entry, ENTRY.matcher(entry).matches());
            }
            tables++;
        }
        assertEquals(25, tables);
    }

    @Test
    public void silverCopiesStayInStepWithRareGold() {
        Players players = new Players();
        // Goalkeepers need only membership in rare gold, in any order.
        List<String> rareGoldGks = Arrays.asList(players.rare_gold_gks);
        for (String entry : players.silver_gks) {
            assertTrue(entry, rareGoldGks.contains(entry));
        }
        // Silver backs must equal the last 20 or 16 rare gold entries, in the same order.
        assertArrayEquals(players.silver_rbs, lastEntries(players.rare_gold_rbs, 20));
        assertArrayEquals(players.silver_lbs, lastEntries(players.rare_gold_lbs, 16));
    }

    @Test
    public void legendTablesHoldOnlyLegendCards() {
        Players players = new Players();
        String[][] legends = {players.legend_gks, players.legend_cbs, players.legend_lbs,
                players.legend_rbs, players.legend_lws, players.legend_lms};
        for (String[] table : legends) {
            for (String entry : table) {
                Matcher m = ENTRY.matcher(entry);
                assertTrue(entry, m.matches());
                assertEquals(entry, "LG", m.group(2));
                assertEquals(entry, "L", m.group(3));
                assertEquals(entry, "LEGEND", m.group(5));
            }
        }
        assertEquals(2, players.legend_lbs.length);
        assertEquals(2, players.legend_rbs.length);
    }

    @Test
    public void changesToOneInstanceAreNotSeenThroughAnother() {
        Players changed = new Players();
        Players other = new Players();
        String first = other.rare_gold_cms[0];
        // Changing an element and reassigning a field on one instance must leave the other
        // instance intact, so each constructor must build its own arrays.
        changed.rare_gold_cms[0] = "99 GR Changed (E, ENG, CHANGE)";
        changed.legend_lms = new String[]{"90 LG Swapped (L, ENG, LEGEND)"};
        assertEquals(first, other.rare_gold_cms[0]);
        assertEquals(3, other.legend_lms.length);
    }

    /**
     * Count must not exceed the table length, or the start index goes negative and copyOfRange
     * throws.
     */
    private static String[] lastEntries(String[] table, int count) {
        return Arrays.copyOfRange(table, table.length - count, table.length);
    }
}
