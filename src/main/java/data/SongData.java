package data;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The station lists. Every list is a pair of parallel arrays, names and URLs, of the same length
 * and order: a tapped position indexes both. A list is made of genre sections, each a header row
 * whose text is the one the list adapters style, followed by its stations, and it ends with the
 * "***" row. Header and end rows have the URL "" (the very literal, since click handlers skip it
 * with !=). The real stations are not known, so the stations are placeholders on the host
 * clubmusic.example, named after their section ("Deep House 1"). Names are unique across the
 * catalogue, and every list is made of catalogue sections, so a station is toggled as a favourite
 * by its name from any list.
 */
public final class SongData {

    private SongData() {
    }

    private static final String HOST = "http://clubmusic.example/";

    /** Section index, header row text, station name stem, station count. */
    private static final String[][] SECTIONS = {
        /* 0 */ {"* Psychedelic trance *", "Psy Trance", "30"},
        /* 1 */ {"* Global Trance *", "Global Trance", "26"},
        /* 2 */ {"*** Digital Impulse Radio ***", "Digital Impulse", "20"},
        /* 3 */ {"*** Uplifting Tance ***", "Uplifting Trance", "20"},
        /* 4 */ {"* Deep House *", "Deep House", "30"},
        /* 5 */ {"*** HOUSE ***", "House", "30"},
        /* 6 */ {"* Acid House *", "Acid House", "16"},
        /* 7 */ {"* CLUB *", "Club", "20"},
        /* 8 */ {"* Dance *", "Dance", "28"},
        /* 9 */ {"* Disco *", "Disco", "18"},
        /* 10 */ {"* Techno *", "Techno", "26"},
        /* 11 */ {"*** Techno Minimal ***", "Minimal Techno", "18"},
        /* 12 */ {"* Tekno *", "Tekno", "14"},
        /* 13 */ {"* Drum and Bass *", "Drum and Bass", "26"},
        /* 14 */ {"* Dubstep *", "Dubstep", "18"},
        /* 15 */ {"*** Breakbeat ***", "Breakbeat", "16"},
        /* 16 */ {"* Ambient *", "Ambient", "20"},
        /* 17 */ {"*** Chillout ***", "Chillout", "26"},
        /* 18 */ {"*** Lounge ***", "Lounge", "18"},
        /* 19 */ {"* Rock *", "Rock", "28"},
        /* 20 */ {"* Metal *", "Metal", "24"},
        /* 21 */ {"*** Gothic Metal and Rock ***", "Gothic Rock", "14"},
        /* 22 */ {"* RAP / Urban *", "Rap Urban", "20"},
        /* 23 */ {"*** Hip Hop ***", "Hip Hop", "24"},
        /* 24 */ {"*** RnB ***", "RnB", "16"},
        /* 25 */ {"*** 80s ***", "80s Hits", "24"},
        /* 26 */ {"*** 90s ***", "90s Hits", "20"},
        /* 27 */ {"*** Freestyle ***", "Freestyle", "12"},
        /* 28 */ {"* Rave *", "Rave", "16"},
        /* 29 */ {"*** HardCore, HardStyle ***", "Hardstyle", "18"},
        /* 30 */ {"*** Underground ***", "Underground", "14"},
        /* 31 */ {"*** New Age ***", "New Age", "14"},
        /* 32 */ {"*** Meditation ***", "Meditation", "12"},
        /* 33 */ {"* Instrumental *", "Instrumental", "14"},
        /* 34 */ {"*** JAZZ ***", "Jazz", "24"},
        /* 35 */ {"*** Swing ***", "Swing", "12"},
        /* 36 */ {"*** Classical, Opera ***", "Classical", "18"},
        /* 37 */ {"*** TEEN POP ***", "Teen Pop", "16"},
        /* 38 */ {"*** KPOP ***", "K-Pop", "14"},
        /* 39 */ {"* Anime *", "Anime", "14"},
        /* 40 */ {"*** REGGAE ***", "Reggae", "16"},
        /* 41 */ {"*** SKA ***", "Ska", "10"},
        /* 42 */ {"*** Latino/Caribbean ***", "Latin", "18"},
        /* 43 */ {"* Game chiptune 8-bit *", "Chiptune", "14"},
        /* 44 */ {"*** Synthwave ***", "Synthwave", "16"},
        /* 45 */ {"*** Glitch ***", "Glitch", "10"},
        /* 46 */ {"*** IDM ***\n Intelligent Dance Music", "IDM", "12"},
        /* 47 */ {"*** EBM, Industrial ***", "EBM Industrial", "14"},
        /* 48 */ {"*** Oldies ***", "Oldies", "18"},
        /* 49 */ {"* 30s *", "30s Hits", "10"},
        /* 50 */ {"*** Radio Caprice (AAC) ***", "Caprice AAC", "16"},
        /* 51 */ {"* Radio AAC (working on Turbo Player) *", "AAC Radio", "16"},
        /* 52 */ {"*** N e w s ***", "News", "13"},
    };

    /** The rows of the given sections and the end row: names, or with urls true their URLs. */
    private static String[] rows(boolean urls, int... sections) {
        // The names pass and the URL pass walk the same sections in the same order, so the two
        // arrays stay parallel: per section one header row, then count stations.
        ArrayList<String> out = new ArrayList<>();
        for (int s : sections) {
            String[] sec = SECTIONS[s];
            out.add(urls ? "" : sec[0]);
            // Locale.ROOT keeps the slug the same on every device: under a Turkish locale "IDM"
            // would lower-case with a dotless i. Each run of other characters becomes one dash, so
            // "Drum and Bass" gives drum-and-bass and "K-Pop" gives k-pop.
            String slug = sec[1].toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
            // A count that is not a number throws while the class initializes, and the class
            // cannot load.
            int count = Integer.parseInt(sec[2]);
            for (int i = 1; i <= count; i++) {
                // Station 3 of Deep House is named "Deep House 3" and has the URL HOST +
                // "deep-house-3".
                out.add(urls ? HOST + slug + "-" + i : sec[1] + " " + i);
            }
        }
        out.add(urls ? "" : "***");
        return out.toArray(new String[0]);
    }

    /**
     * Every section index in order, which makes the whole catalogue.
     */
    private static int[] all() {
        int[] all = new int[SECTIONS.length];
        for (int i = 0; i < all.length; i++) all[i] = i;
        return all;
    }

    /** The whole catalogue, 1025 rows (onCreate walks exactly that many). */
    public static final String[] stationNames = rows(false, all());
    /**
     * Static fields initialize in textual order. These come after SECTIONS, which rows reads, or
     * they would find it null. The count is 53 headers + 971 stations + the end row = 1025.
     */
    public static final String[] stationUrls = rows(true, all());
    /**
     * Aliases of the catalogue arrays, not copies: a write through any of these names shows in all
     * of them.
     */
    public static final String[] favoriteNames = stationNames;
    public static final String[] favoriteUrls = stationUrls;
    public static final String[] stationAddresses = stationUrls;

    /** First row of the favourites list; its "+++" URL is skipped by the click handler. */
    public static final String[] defaultNames = {"\u2605\u2605\u2605 F A V O R I T E \u2605\u2605\u2605"};
    public static final String[] defaultUrls = {"+++"};

    /**
     * Each list is its sections' headers and stations, then the end row. Row 1 is always the first
     * station of the first section.
     */
    public static final String[] groupANames = rows(false, 0, 1, 2, 3);
    public static final String[] groupAUrls = rows(true, 0, 1, 2, 3);
    public static final String[] groupBNames = rows(false, 4, 5, 6);
    public static final String[] groupBUrls = rows(true, 4, 5, 6);

    public static final String[] names = rows(false, 7, 8, 9);
    public static final String[] urls = rows(true, 7, 8, 9);
    /**
     * The same array as names, just as urls stays the matching URL array.
     */
    public static final String[] titles = names;

    public static final String[] namesOne = rows(false, 10, 11, 12);
    public static final String[] urlsOne = rows(true, 10, 11, 12);
    public static final String[] namesTwo = rows(false, 13, 14, 15);
    public static final String[] urlsTwo = rows(true, 13, 14, 15);
    public static final String[] namesThree = rows(false, 16, 17, 18);
    public static final String[] urlsThree = rows(true, 16, 17, 18);
    public static final String[] namesFour = rows(false, 19, 20, 21);
    public static final String[] urlsFour = rows(true, 19, 20, 21);
    public static final String[] namesFive = rows(false, 22, 23, 24);
    public static final String[] urlsFive = rows(true, 22, 23, 24);
    public static final String[] namesSix = rows(false, 25, 26, 27);
    public static final String[] urlsSix = rows(true, 25, 26, 27);

    public static final String[] titles2 = rows(false, 28, 29, 30);
    public static final String[] urls2 = rows(true, 28, 29, 30);
    public static final String[] titles3 = rows(false, 31, 32, 33);
    public static final String[] urls3 = rows(true, 31, 32, 33);
    public static final String[] titles4 = rows(false, 34, 35, 36);
    public static final String[] urls4 = rows(true, 34, 35, 36);
    public static final String[] titles5 = rows(false, 37, 38, 39);
    public static final String[] urls5 = rows(true, 37, 38, 39);
    public static final String[] titles6 = rows(false, 40, 41, 42);
    public static final String[] urls6 = rows(true, 40, 41, 42);

    public static final String[] firstNames = rows(false, 43, 44);
    public static final String[] firstUrls = rows(true, 43, 44);
    public static final String[] secondNames = rows(false, 45, 46);
    public static final String[] secondUrls = rows(true, 45, 46);
    /**
     * Section 21 also ends namesFour, so its stations are in two lists. Their names stay unique,
     * so toggling one by name covers both lists.
     */
    public static final String[] thirdNames = rows(false, 47, 21);
    public static final String[] thirdUrls = rows(true, 47, 21);
    public static final String[] fourthNames = rows(false, 48, 49);
    public static final String[] fourthUrls = rows(true, 48, 49);
    public static final String[] fifthNames = rows(false, 50, 51);
    public static final String[] fifthUrls = rows(true, 50, 51);
    /**
     * A single section gives 15 rows: the header, 13 stations and the end row.
     */
    public static final String[] sixthNames = rows(false, 52);
    public static final String[] sixthUrls = rows(true, 52);
}
