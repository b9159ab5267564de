/*
 * Holds the app's static text and book tables: English strings as final constants, a parallel set
 * of mutable fields ending in A that start as null, and per-testament tables that pair each book's
 * HTML file name with its chapter count. The file-name tables are index-aligned with the English
 * name arrays, 39 Old Testament rows and 27 New Testament rows, so position i in one describes the
 * same book as position i in the other. Chapter counts are stored as strings, so they must be
 * parsed before any arithmetic. Every field is static, so a value assigned at runtime is shared
 * across the whole process.
 */
package com.apps.mesfin.mybible.Dummy;

/**
 * Only static members are declared, so the class works as a shared holder with no per-instance
 * state.
 */
public class DummyContent {

    /**
     * Two constants carry the same text, so the intro title and the app name can change
     * independently.
     */
    public static final String titleIntro = "Holly Bible";
    public static final String app_name = "Holly Bible";
    /**
     * Each constant here ending in E has a counterpart ending in A further down, such as
     * old_testamentA and new_testamentA, and each counterpart starts as null.
     */
    public static final String new_testamentE = "New Testament";
    public static final String old_testamentE = "Old Testament";
    /**
     * These titles are mirrored by the title_*A fields declared later, which stay null until
     * assigned.
     */
    public static final String title_dashboard = "Dashboard";
    public static final String search_hintE = "Enter text to search";
    public static final String title_home = "Home";
    public static final String title_search = "Search";
    public static final String title_about = "About";
    public static final String title_exit = "Exit";
    /**
     * The short title pairs with the longer message in internet_errorE, and both have A
     * counterparts that start as null.
     */
    public static final String conect_ttlE = "Connect your Mobile to Internet";
    /**
     * The name says ok, but the value callers receive is Close.
     */
    public static final String label_okE = "Close";
    public static final String merafeE = "Chapter";
    /**
     * Kept as a plain String, so nothing in this class opens or checks the address.
     */
    public static final String linkToAuthor = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID";
    public static final String content_aboutE = "This App is developed by Alex Sample. All rights reserved &#169; 2023";




    /**
     * The &#38; entity needs HTML rendering to display as an ampersand. The count of 27 books
     * matches the rows of filesNewDummy.
     */
    public static final String aboutNewTestament = "The New Testament focuses more on " +
            "the  life, teachings, &#38; mission of Jesus Christ and the ministry of His disciples in promoting the spread of the early Christian Church." +
            " The New Testament has a total of 27 Books";
    /**
     * The 39 books stated here match the 39 rows of filesOldDummy and the 39 names in
     * oldTestamentBookE; unlike aboutNewTestament, this text has no HTML entity.
     */
    public static final String aboutOldTestament = "The Old Testament is the first division of the Christian Bible, explains " +
            "the history of the creation of the World, the exodus of Israelites, and the Ten Commandments given to Moses by" +
            " God having commonly 39 Books in total.";

    /**
     * Long form of the connection prompt in conect_ttlE; internet_errorA is its counterpart and
     * starts as null.
     */
    public static final String internet_errorE = "Your Mobile is not connected to Internet. Go to setting and connect your mobile to either data or WiFi.";
    // file name of the other variables
    public static final  String otherVariablesFile = "otherVariables.json";

    /**
     * Plain text with no entity; fmIE below is a separate mutable field that starts as null even
     * though its name ends in E.
     */
    public static final String fmI = "for more information click here.";
    /**
     * This field is not final, so it can be reassigned at runtime, and it also relies on HTML
     * rendering for the &#38; entity.
     */
    public static String aboutBible = " The Bible is the holy scripture of the Christian "+
            "religion, purporting to tell the history of the Earth from its earliest creation to "+
            "the spread of Christianity in the first century A.D. Both the Old Testament and"+
            " the New Testament have undergone changes over the centuries. The Old Testament"+
            " is the first division of the Christian Bible, explains " +
            "the history of the creation of the World, the exodus of Israelites, and the Ten Commandments given to Moses by" +
            " God having commonly 39 Books in total. The New Testament focuses more on the  life, teachings, &#38; mission of Jesus Christ and the ministry of His disciples in promoting the spread of the early Christian Church." +
            " The New Testament has a total of 27 Books.";

    /**
     * Counterpart select_1_bookA is declared below and starts as null.
     */
    public static final String select_1_bookE = "Select one Book";
    /**
     * language_select pairs with language_selectA, and language_English pairs with
     * language_Amharic, and both of those fields start as null.
     */
    public static final String language_select = "Language";
    public static final String language_English = "English";

    /**
     * These three lower-case strings differ from the .json names held in otherVariablesFile,
     * dummyFileOldTestament and dummyFileNewTestament, so the two sets cannot be used
     * interchangeably.
     */
    public static final String dummyObjOld = "oldtestament";
    public static final String dummyObjNew = "newtestament";
    public static final String dummyOtherVar = "othervariables";

    /**
     * None of these fields has an initializer, so each reads as null until some code assigns it;
     * anything that formats, compares or measures them before then has to handle null.
     */
    public static String old_testamentA;
    public static String new_testamentA ;
    public static String merafeA;
    public static String select_1_bookA;
    public static String language_selectA;
    public static String language_Amharic;
    public static String search_hintA;
    public static String label_okA;
    public static String conect_ttlA;
    public static String internet_errorA;
    /**
     * This is separate from the final app_name and starts as null, so reading it does not give the
     * value "Holly Bible".
     */
    public static String app_name1;
    public static String content_aboutA;
    public static String fmIE;

    /**
     * These mirror the title constants title_home through title_dashboard, and each one starts as
     * null in the same way.
     */
    public static String title_homeA;
    public static String title_searchA;
    public static String title_aboutA;
    public static String title_exitA;
    public static String title_dashboardA;


    // file name of old testament
    public static final String dummyFileOldTestament = "oldTestamentBookA.json";
    // file name and number of chapters of each old testament book
    public static final String[][] filesOldDummy = new String[][]{
            {"body_genesis.html", "50"},
            {"body_exodus.html", "40"},
            {"body_leviticus.html", "27"},
            {"body_numbers.html", "36"},
            {"body_deuteronomy.html", "34"},
            {"body_joshua.html", "24"},
            {"body_judges.html", "21"},
            {"body_ruth.html", "4"},
            {"body_1_samuel.html", "31"},
            {"body_2_samuel.html", "24"},
            {"body_1_kings.html", "22"},
            {"body_2_kings.html", "25"},
            {"body_1_chronicles.html", "29"},
            {"body_2_chronicles.html", "36"},
            {"body_ezra.html", "10"},
            {"body_nehemiah.html", "13"},
            {"body_esther.html", "10"},
            {"body_job.html", "42"},
            {"body_psalms.html", "150"},
            {"body_proverbs.html", "31"},
            {"body_ecclesiastes.html", "12"},
            {"body_song_of_solomon.html", "8"},
            {"body_isaiah.html", "66"},
            {"body_jeremiah.html", "52"},
            {"body_lamentations.html", "5"},
            {"body_ezekiel.html", "48"},
            {"body_daniel.html", "12"},
            {"body_hosea.html", "14"},
            {"body_joel.html", "3"},
            {"body_amos.html", "9"},
            {"body_obadiah.html", "1"},
            {"body_yohan.html", "4"},
            {"body_micah.html", "7"},
            {"body_nahum.html", "3"},
            {"body_habakkuk.html", "3"},
            {"body_zephaniah.html", "3"},
            {"body_haggai.html", "2"},
            {"body_zechariah.html", "14"},
            {"body_malachi.html", "4"}
    };
    // old testament in English
    public static String[] oldTestamentBookE = new String[]{
            "Genesis", "Exodus","Leviticus","Numbers", "Deuteronomy","Joshua","Judges", "Ruth",
            "1 Samuel", "2 Samuel","1 Kings", "2 Kings","1 Chronicles", "2 Chronicles","Ezra", "Nehemiah",
            "Esther", "Job","Psalms", "Proverbs","Ecclesiastes", "Song of Solomon","Isaiah", "Jeremiah",
            "Lamentations", "Ezekiel","Daniel", "Hosea","Joel", "Amos", "Obadiah", "Jonah", "Micah", "Nahum", "Habakkuk",
            "Zephaniah", "Haggai", "Zechariah", "Malachi"};
    // old testament book in Amharic
    public static String[]  oldTestamentBookA;
    // file name for new Testament
    public static final String dummyFileNewTestament = "newTestamentBookA.json";

    // file name and number of chapters of each new testament book
    public static final String[][] filesNewDummy = new String[][]{
            {"body_matthew.html", "28"},
            {"body_mark.html", "16"},
            {"body_luke.html", "24"},
            {"body_john.html", "21"},
            {"body_acts.html", "28"},
            {"body_romans.html", "16"},
            {"body_1_corinthians.html", "16"},
            {"body_2_corinthians.html", "13"},
            {"body_galatians.html", "6"},
            {"body_ephesians.html", "6"},
            {"body_philippians.html", "4"},
            {"body_colossians.html", "4"},
            {"body_1_thessalonians.html", "5"},
            {"body_2_thessalonians.html", "3"},
            {"body_1_timothy.html", "6"},
            {"body_2_timothy.html", "4"},
            {"body_titus.html", "3"},
            {"body_philemon.html", "1"},
            {"body_hebrews.html", "13"},
            {"body_james.html", "5"},
            {"body_1_peter.html", "5"},
            {"body_2_peter.html", "3"},
            {"body_1_johan.html", "5"},
            {"body_2_johan.html", "1"},
            {"body_3_johan.html", "1"},
            {"body_jude.html", "1"},
            {"body_revelation.html", "22"}
    };
    // new testament in English
    public static String[] newTestamentBookE = new String[]{
            "Matthew", "Mark","Luke","John","Acts", "Romans","1 Corinthians", "2 Corinthians",
            "Galatians", "Ephesians","Philippians", "Colossians","1 Thessalonians", "2 Thessalonians",
            "1 Timothy", "2 Timothy","Titus", "Philemon","Hebrews", "James","1 Peter", "2 Peter","1 John",
            "2 John", "3 John",  "Jude", "Revelation"};


    // new testament book in Amharic
    public static String[]  newTestamentBookA;

}
