package com.evveria.pienhelp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rules of the map grids that walking, checking and the story rest on: exits, doors, the two
 * story cells, the dark route of the 05xx block and which maps each half can reach.
 */
@RunWith(RobolectricTestRunner.class)
public class MapWorldTest {

    static final List<String> MAPS = Arrays.asList("0101", "0201", "0202", "0203", "0204", "0205",
            "0206", "0207", "0208", "0209", "0210", "0211", "0212", "0213", "0214", "0215", "0216",
            "0220", "0221", "0222", "0223", "0301", "0302", "0401", "0402", "0403", "0404", "0405",
            "0406", "0407", "0408", "0409", "0410", "0411", "0412", "0501", "0502", "0503", "0504",
            "0505", "0506", "0507", "0508", "0509");
    static final String[] PIEN = {"Map0203Pien", "Map0207Pien", "Map0210Pien", "Map0211Pien",
            "Map0214Pien", "Map0215Pien", "Map0216Pien", "Map0220PienLeft", "Map0220PienRight",
            "Map0222Pien", "Map0223Pien", "Map0401Pien", "Map0404Pien", "Map0405Pien", "Map0412Pien",
            "Map0509Pien"};

    AppDelegate Access;
    PLaunch Launch;

    /** PLaunch loads the save, here the built-in one with every flag false. */
    @Before
    public void Load() {
        Launch = GameRun.Open(PLaunch.class, new Intent());
        Access = (AppDelegate) Launch.getApplication();
    }

    MapBase Map(String id) throws Exception {
        MapBase map = (MapBase) Class.forName("com.evveria.pienhelp3.Map" + id).getConstructor().newInstance();
        map.InitSetting(Launch);
        return map;
    }

    int[][] Event(String id) throws Exception {
        MapBase map = Map(id);
        return (int[][]) map.getClass().getMethod("GetEvent").invoke(map);
    }

    /** Runs MapMove of map id for the cell (x, y) and returns the map, cell and facing it set. */
    String Move(String id, int x, int y) throws Exception {
        MapBase map = Map(id);
        Access.NextMap = "";
        map.getClass().getMethod("MapMove", int.class, int.class).invoke(map, x, y);
        return Access.NextMap + " " + Access.NextMapPlaceX + " " + Access.NextMapPlaceY + " " + Access.NextMapDirection;
    }

    void SetAll(boolean value) {
        for (String key : Access.DictFlag.keySet()) {
            Access.DictFlag.put(key, value);
        }
    }

    /** Maps reached on foot from map0201 (5,9), or the story codes met on the way. */
    Set<String> Walk(Set<Integer> codes) throws Exception {
        Set<String> seen = new HashSet<>();
        ArrayDeque<String> queue = new ArrayDeque<>();
        queue.add("map0201 5 9");
        while (!queue.isEmpty()) {
            String[] place = queue.poll().split(" ");
            if (!seen.add(place[0] + " " + place[1] + " " + place[2])) {
                continue;
            }
            String id = place[0].substring(3);
            int[][] event = Event(id);
            int x = Integer.parseInt(place[1]);
            int y = Integer.parseInt(place[2]);
            int[][] steps = {{0, 1}, {0, -1}, {1, 0}, {-1, 0}};
            for (int[] step : steps) {
                int code = event[y + step[1]][x + step[0]];
                if (code == 2) {
                    queue.add(Move(id, x + step[0], y + step[1]));
                } else if (code == 3 || code == 4) {
                    codes.add(code);
                } else if (code != 0) {
                    queue.add(place[0] + " " + (x + step[0]) + " " + (y + step[1]));
                }
            }
        }
        Set<String> maps = new HashSet<>();
        for (String place : seen) {
            maps.add(place.substring(3, 7));
        }
        return maps;
    }

    @Test
    public void EveryExitLeadsToFloorOfAMap() throws Exception {
        for (boolean value : new boolean[] {false, true}) {
            SetAll(value);
            for (String id : MAPS) {
                int[][] event = Event(id);
                for (int y = 0; y < 11; y++) {
                    for (int x = 0; x < 11; x++) {
                        boolean border = x == 0 || y == 0 || x == 10 || y == 10;
                        assertFalse(id + " " + x + " " + y, border && event[y][x] == 1);
                        if (event[y][x] == 2) {
                            String[] next = Move(id, x, y).split(" ");
                            int[][] arrival = Event(next[0].substring(3));
                            assertEquals(id + " " + x + " " + y, 1,
                                    arrival[Integer.parseInt(next[2])][Integer.parseInt(next[1])]);
                            assertTrue(Arrays.asList("2", "4", "6", "8").contains(next[3]));
                        }
                    }
                }
            }
        }
        // The stair behind the shelf of map0202 is there only in the girl's half.
        SetAll(false);
        assertEquals(0, Event("0202")[1][3]);
        Access.DictFlag.put("Map0201Switch", true);
        assertEquals(2, Event("0202")[1][3]);
        assertEquals("map0401 2 2 2", Move("0202", 3, 1));
    }

    @Test
    public void DoorsFollowTheirOpenFlags() throws Exception {
        // map0201 (5,6) is the boy's sun door until his switch, then the girl's moon door.
        assertEquals(0, Event("0201")[6][5]);
        Access.DictFlag.put("Map0201DoorSunKey", true);
        assertEquals(0, Event("0201")[6][5]);
        Access.DictFlag.put("Map0201DoorSunOpen", true);
        assertEquals(1, Event("0201")[6][5]);
        Access.DictFlag.put("Map0201Switch", true);
        assertEquals(0, Event("0201")[6][5]);
        Access.DictFlag.put("Map0201DoorMoonOpen", true);
        assertEquals(1, Event("0201")[6][5]);
        // One flag opens both sides of the door between map0215 and map0504.
        assertEquals(0, Event("0215")[5][10] + Event("0504")[5][0]);
        Access.DictFlag.put("Map0504DoorOpen", true);
        assertEquals("map0504 1 5 6", Move("0215", 10, 5));
        assertEquals("map0215 9 5 4", Move("0504", 0, 5));
    }

    @Test
    public void StoryCodesOnlyUnderTheirFlags() throws Exception {
        assertEquals(3, Event("0411")[5][5]);
        Access.DictFlag.put("Map0411EventLook", true);
        assertEquals(1, Event("0411")[5][5]);
        for (int i = 0; i < PIEN.length - 1; i++) {
            Access.DictFlag.put(PIEN[i], true);
        }
        assertEquals(2, Event("0201")[10][5]);
        Access.DictFlag.put(PIEN[PIEN.length - 1], true);
        assertEquals(4, Event("0201")[10][5]);
    }

    @Test
    public void BoysHalfStaysOutOfTheGirlsMaps() throws Exception {
        // The boy's half at its end: every door of his is open, the switch not yet pressed.
        for (String key : new PHint().ListHintKeyBoy) {
            Access.DictFlag.put(key, true);
        }
        Access.DictFlag.put("Map0201Switch", false);
        Set<Integer> codes = new HashSet<>();
        Set<String> boy = new HashSet<>(MAPS.subList(0, 14));
        boy.addAll(Arrays.asList("0215", "0216", "0301"));
        assertEquals(boy, Walk(codes));
        assertTrue(codes.isEmpty());
        // The girl's half before the brother's scene reaches every map and the scene's cell.
        SetAll(true);
        Access.DictFlag.put("Map0411EventLook", false);
        assertEquals(new HashSet<>(MAPS), Walk(codes));
        assertEquals(new HashSet<>(Arrays.asList(3)), codes);
    }

    /** Puts the girl on the exit of her map that leads to map next and lets the game move her. */
    void Cross(MapGirl girl, String next) throws Exception {
        String id = girl.NowMap.substring(3);
        for (int y = 0; y < 11; y++) {
            for (int x = 0; x < 11; x++) {
                if (girl.NowEvent[y][x] == 2 && Move(id, x, y).startsWith("map" + next + " ")) {
                    girl.NowPlaceX = x;
                    girl.NowPlaceY = y;
                    girl.MapMoveCheck();
                    assertTrue(GameRun.WaitFor(() -> girl.NowMap.equals("map" + next), 3000));
                    // Ends the curtain at once, as its last frame does.
                    girl.MapSetStop();
                    return;
                }
            }
        }
        throw new AssertionError(id + " has no exit to " + next);
    }

    @Test
    public void DarkRouteShowsTheKeyOnlyWhenWalkedInOrder() throws Exception {
        Access.DictFlag.put("Map0201Switch", true);
        Access.DictFlag.put("Map0223DeviceLeftClear", true);
        Access.LoadType = "Girl";
        Access.SaveMap = "map0505";
        Access.SavePlaceX = 5;
        Access.SavePlaceY = 5;
        Access.SaveDirection = 2;
        MapGirl girl = GameRun.Open(PPlayGirl.class, new Intent()).MapGirl;
        // A short cut to map0509 finds no key there.
        for (String next : new String[] {"0506", "0509"}) {
            Cross(girl, next);
        }
        girl.FrontPlaceX = 2;
        girl.FrontPlaceY = 6;
        girl.TapCheck();
        assertFalse(Access.DictFlag.get("Map0212DoorTopKey"));
        // Back to map0505, then the spiral out of it.
        for (String next : new String[] {"0508", "0505", "0506", "0503", "0502", "0501", "0504", "0507", "0508", "0509"}) {
            Cross(girl, next);
        }
        assertEquals(9, girl.Map0509Dark);
        // The key's light flickers on its own frame count and leaves the show's at rest.
        assertTrue(GameRun.WaitFor(() -> girl.IntFrameLight >= 2, 2000));
        assertEquals(0, girl.IntFrameShow);
        girl.FrontPlaceX = 2;
        girl.FrontPlaceY = 6;
        girl.TapCheck();
        assertTrue(Access.DictFlag.get("Map0212DoorTopKey"));
    }
}
