/*
 * Keeps a fixed, in-memory table of countries and a matcher for filtering it by typed input. Each
 * entry pairs a two-letter ISO code with an international calling code and an Android string
 * resource for the display name. The static initializer builds the table once, when the class is
 * first loaded, into one shared public list that callers read directly. A caller walks the list
 * and keeps the entries for which filtered returns true. The display name is not part of that
 * match, because the caller must first resolve it from resources.
 */
package app.country;

import com.elnono.tenants.tenantname.R;
import java.util.ArrayList;

/**
 * Instances cannot change after construction, since every field is final and holds a String or an
 * int. equals and hashCode are not overridden, so two entries built with the same values are still
 * different objects. List methods such as contains and indexOf therefore find an entry only when
 * given the same instance that sits in the table.
 */
public final class CountryCode {

    /**
     * The initial capacity 0xfa is 250, which is more than the 241 entries the static block adds,
     * so the backing array never regrows while the class loads. Adding entries beyond 250 still
     * works; the list simply grows. The list is not wrapped as unmodifiable, so an add or remove
     * by any code is seen by every later reader. Class initialization runs once under the JVM's
     * class-init lock, so any thread that touches the class sees the filled list. Changes made
     * after that get no such guarantee.
     */
    public static final ArrayList<CountryCode> countries = new ArrayList<>(0xfa);
    /**
     * In the table this always holds two uppercase letters. filtered lower-cases both sides before
     * comparing, so the stored case does not affect search results. The field can be null for
     * instances built outside the table, and filtered allows for that.
     */
    public final String isoCode;
    /**
     * Holds the calling code as a plain number, with no plus sign. Being an int, it cannot carry
     * leading zeros. Codes are not unique in the table: 1 is shared by US, CA and many Caribbean
     * and Pacific entries, and 44 is shared by GB, IM and JE. A lookup by code alone can therefore
     * return several countries.
     */
    public final int callingCode;
    /**
     * Holds a generated R.string identifier, not text. The displayed name has to be fetched at
     * runtime, for example with Context.getString(nameResId), so it follows the device's language.
     * The value only means something for this app's own compiled resources.
     */
    public final int nameResId;

    static {
        // The block runs exactly once, at class initialization, and appends entries in the order
        // written here. Any list that shows the table without sorting it uses this order. To add a
        // country, append a line like these. The referenced R.string name must exist in the app's
        // resources, or the build fails because the generated field is missing.
        countries.add(new CountryCode("AD", 376, R.string.Andorra));
        countries.add(new CountryCode("AE", 971, R.string.UnitedArabEmirates));
        countries.add(new CountryCode("AF", 93, R.string.Afghanistan));
        countries.add(new CountryCode("AG", 1, R.string.AntiguaandBarbuda));
        countries.add(new CountryCode("AI", 1, R.string.Anguilla));
        countries.add(new CountryCode("AL", 355, R.string.Albania));
        countries.add(new CountryCode("AM", 374, R.string.Armenia));
        countries.add(new CountryCode("AO", 244, R.string.Angola));
        countries.add(new CountryCode("AQ", 672, R.string.Antarctica));
        countries.add(new CountryCode("AR", 54, R.string.Argentina));
        countries.add(new CountryCode("AS", 1, R.string.AmericanSamoa));
        countries.add(new CountryCode("AT", 43, R.string.Austria));
        countries.add(new CountryCode("AU", 61, R.string.Australia));
        countries.add(new CountryCode("AW", 297, R.string.ArubaSXMartin));
        countries.add(new CountryCode("AX", 358, R.string.AlandIslands));
        countries.add(new CountryCode("AZ", 994, R.string.Azerbaijan));
        countries.add(new CountryCode("BA", 387, R.string.BosniaandHerzegovina));
        countries.add(new CountryCode("BB", 1, R.string.Barbados));
        countries.add(new CountryCode("BD", 880, R.string.Bangladesh));
        countries.add(new CountryCode("BE", 32, R.string.Belgium));
        countries.add(new CountryCode("BF", 226, R.string.BurkinaFaso));
        countries.add(new CountryCode("BG", 359, R.string.Bulgaria));
        countries.add(new CountryCode("BH", 973, R.string.Bahrain));
        countries.add(new CountryCode("BI", 257, R.string.Burundi));
        countries.add(new CountryCode("BJ", 229, R.string.Beninternational));
        countries.add(new CountryCode("BL", 590, R.string.FrenchSaintBarthelemy));
        countries.add(new CountryCode("BM", 1, R.string.Bermuda));
        countries.add(new CountryCode("BN", 673, R.string.BruneiDarussalam));
        countries.add(new CountryCode("BO", 591, R.string.BoliviaPlurinationalStateOf));
        countries.add(new CountryCode("BR", 55, R.string.Brazil));
        countries.add(new CountryCode("BS", 1, R.string.Bahamas));
        countries.add(new CountryCode("BT", 975, R.string.Bhutan));
        countries.add(new CountryCode("BW", 267, R.string.Botswana));
        countries.add(new CountryCode("BY", 375, R.string.Belarus));
        countries.add(new CountryCode("BZ", 501, R.string.Belize));
        // CA is one of many entries with calling code 1. A search for "1" or "+1" therefore
        // returns all of them, and the code alone cannot tell them apart.
        countries.add(new CountryCode("CA", 1, R.string.Canada));
        countries.add(new CountryCode("CC", 61, R.string.CocosKeelingIslands));
        countries.add(new CountryCode("CD", 243, R.string.CongoDemocraticRepublicofthe));
        countries.add(new CountryCode("CF", 236, R.string.CentralAfricanRepublic));
        countries.add(new CountryCode("CG", 242, R.string.CongoRepublicofthe));
        countries.add(new CountryCode("CH", 41, R.string.Switzerland));
        countries.add(new CountryCode("CI", 225, R.string.CdIvoire));
        countries.add(new CountryCode("CK", 682, R.string.CookIslands));
        countries.add(new CountryCode("CL", 56, R.string.Chile));
        countries.add(new CountryCode("CM", 237, R.string.Cameroon));
        countries.add(new CountryCode("CN", 86, R.string.China));
        countries.add(new CountryCode("CO", 57, R.string.Columbia));
        countries.add(new CountryCode("CR", 506, R.string.CostaRica));
        countries.add(new CountryCode("CU", 53, R.string.Cuba));
        countries.add(new CountryCode("CV", 238, R.string.CaboVerdeinternational));
        countries.add(new CountryCode("CW", 599, R.string.Curacao));
        countries.add(new CountryCode("CX", 61, R.string.ChristmasIsland));
        countries.add(new CountryCode("CY", 357, R.string.Cyprus));
        countries.add(new CountryCode("CZ", 420, R.string.CzechRepublic));
        countries.add(new CountryCode("DE", 49, R.string.Germany));
        countries.add(new CountryCode("DJ", 253, R.string.Djibouti));
        countries.add(new CountryCode("DK", 45, R.string.Denmark));
        countries.add(new CountryCode("DM", 1, R.string.Dominica));
        countries.add(new CountryCode("DO", 1, R.string.DominicanRepublic));
        countries.add(new CountryCode("DZ", 213, R.string.Algeria));
        countries.add(new CountryCode("EC", 593, R.string.Ecuador));
        countries.add(new CountryCode("EE", 372, R.string.Estonia));
        countries.add(new CountryCode("EG", 20, R.string.Egypt));
        countries.add(new CountryCode("ER", 291, R.string.Eritrea));
        countries.add(new CountryCode("ES", 34, R.string.SpainissueVaries));
        countries.add(new CountryCode("ET", 251, R.string.Ethiopia));
        countries.add(new CountryCode("FI", 358, R.string.Finland));
        countries.add(new CountryCode("FJ", 679, R.string.Fiji));
        countries.add(new CountryCode("FK", 500, R.string.FalklandIslandsMalvinas));
        countries.add(new CountryCode("FM", 691, R.string.MicronesiaFederatedStatesof));
        countries.add(new CountryCode("FO", 298, R.string.FaroeIslands));
        countries.add(new CountryCode("FR", 33, R.string.France));
        countries.add(new CountryCode("GA", 241, R.string.Gabon));
        countries.add(new CountryCode("GB", 44, R.string.UnitedKingdom));
        countries.add(new CountryCode("GD", 1, R.string.Grenada));
        countries.add(new CountryCode("GE", 995, R.string.Georgia));
        countries.add(new CountryCode("GF", 594, R.string.FrenchGuiana));
        countries.add(new CountryCode("GH", 233, R.string.Ghana));
        countries.add(new CountryCode("GI", 350, R.string.Gibraltar));
        countries.add(new CountryCode("GL", 299, R.string.Greenland));
        countries.add(new CountryCode("GM", 220, R.string.TheGambia));
        countries.add(new CountryCode("GN", 224, R.string.Guinea));
        countries.add(new CountryCode("GP", 590, R.string.Guadeloupe));
        countries.add(new CountryCode("GQ", 240, R.string.EquatorialGuinea));
        countries.add(new CountryCode("GR", 30, R.string.Greece));
        countries.add(new CountryCode("GT", 502, R.string.Guatemala));
        countries.add(new CountryCode("GU", 1, R.string.Guam));
        countries.add(new CountryCode("GW", 245, R.string.GuineaBissau));
        countries.add(new CountryCode("GY", 592, R.string.Guyana));
        countries.add(new CountryCode("HK", 852, R.string.HongKong));
        countries.add(new CountryCode("HN", 504, R.string.Honduras));
        countries.add(new CountryCode("HR", 385, R.string.Croatia));
        countries.add(new CountryCode("HT", 509, R.string.Haiti));
        countries.add(new CountryCode("HU", 36, R.string.Hungary));
        countries.add(new CountryCode("ID", 62, R.string.Indonesia));
        countries.add(new CountryCode("IE", 353, R.string.Ireland));
        countries.add(new CountryCode("IL", 972, R.string.Israel));
        // IM shares 44 with GB and JE. A query of "44" matches all three, and a query of "4" also
        // matches them along with every other code that starts with 4, such as AT's 43 or CZ's
        // 420.
        countries.add(new CountryCode("IM", 44, R.string.IsleofMan));
        countries.add(new CountryCode("IS", 354, R.string.Iceland));
        countries.add(new CountryCode("IN", 91, R.string.India));
        countries.add(new CountryCode("IO", 246, R.string.BritishIndianOceanTerritory));
        countries.add(new CountryCode("IQ", 964, R.string.Iraq));
        countries.add(new CountryCode("IR", 98, R.string.Iran));
        countries.add(new CountryCode("IT", 39, R.string.Italy));
        countries.add(new CountryCode("JE", 44, R.string.Jersey));
        countries.add(new CountryCode("JM", 1, R.string.Jamaica));
        countries.add(new CountryCode("JO", 962, R.string.Jordan));
        countries.add(new CountryCode("JP", 81, R.string.Japan));
        countries.add(new CountryCode("KE", 254, R.string.Kenya));
        countries.add(new CountryCode("KG", 996, R.string.Kyrgyzstan));
        countries.add(new CountryCode("KH", 855, R.string.Cambodia));
        countries.add(new CountryCode("KI", 686, R.string.Kiribati));
        countries.add(new CountryCode("KM", 269, R.string.ComorosthecountryofComoros));
        countries.add(new CountryCode("KN", 1, R.string.SaintKittsandNevis));
        countries.add(new CountryCode("KP", 850, R.string.KoreaDemocraticPeoplesRepublicof));
        countries.add(new CountryCode("KR", 82, R.string.KoreaRepublicofSouthKorea));
        countries.add(new CountryCode("KW", 965, R.string.Kwait));
        countries.add(new CountryCode("KY", 1, R.string.CaymanIslands));
        // KZ and the RU entry further down both use 7, so searching "7" or "+7" lists both
        // countries.
        countries.add(new CountryCode("KZ", 7, R.string.Kazakhstan));
        countries.add(new CountryCode("LA", 856, R.string.LaosLaoPeopleDemocraticRepublicofLaos));
        countries.add(new CountryCode("LB", 961, R.string.Lebanon));
        countries.add(new CountryCode("LC", 1, R.string.SaintLucia));
        countries.add(new CountryCode("LI", 423, R.string.Liechtenstein));
        countries.add(new CountryCode("LK", 94, R.string.SriLanka));
        countries.add(new CountryCode("LR", 231, R.string.Liberia));
        countries.add(new CountryCode("LS", 266, R.string.Lesotho));
        countries.add(new CountryCode("LT", 370, R.string.Lithuania));
        countries.add(new CountryCode("LU", 352, R.string.Luxembourg));
        countries.add(new CountryCode("LV", 371, R.string.Latvia));
        countries.add(new CountryCode("LY", 218, R.string.LibyanArabJamahiriya));
        countries.add(new CountryCode("MA", 212, R.string.Morocco));
        countries.add(new CountryCode("MC", 377, R.string.Monaco));
        countries.add(new CountryCode("MD", 373, R.string.MoldovaRepublicof));
        countries.add(new CountryCode("ME", 382, R.string.Montenegro));
        // MF shares 590 with BL and GP, so searching "590" returns all three entries.
        countries.add(new CountryCode("MF", 590, R.string.FrenchSaintMartin));
        countries.add(new CountryCode("MG", 261, R.string.Madagascar));
        countries.add(new CountryCode("MH", 692, R.string.MarshallIslands));
        countries.add(new CountryCode("MK", 389, R.string.Macedoniaformerrepublicofyugoslavia));
        countries.add(new CountryCode("ML", 223, R.string.Mali));
        countries.add(new CountryCode("MM", 95, R.string.MyanmarformerBurma));
        countries.add(new CountryCode("MN", 976, R.string.Mongolia));
        countries.add(new CountryCode("MO", 853, R.string.MacaoChina));
        countries.add(new CountryCode("MP", 1, R.string.NorthernMarianaIslands));
        countries.add(new CountryCode("MQ", 596, R.string.Martinique));
        countries.add(new CountryCode("MR", 222, R.string.Mauritania));
        countries.add(new CountryCode("MS", 1, R.string.Montserrat));
        countries.add(new CountryCode("MT", 356, R.string.Malta));
        countries.add(new CountryCode("MU", 230, R.string.Mauritius));
        countries.add(new CountryCode("MV", 960, R.string.Maldives));
        countries.add(new CountryCode("MW", 265, R.string.Malawi));
        countries.add(new CountryCode("MX", 52, R.string.Mexico));
        countries.add(new CountryCode("MY", 60, R.string.Malaysia));
        countries.add(new CountryCode("MZ", 258, R.string.Mozambique));
        countries.add(new CountryCode("NA", 264, R.string.Namibia));
        countries.add(new CountryCode("NC", 687, R.string.NewCaledonia));
        countries.add(new CountryCode("NE", 227, R.string.Niger));
        countries.add(new CountryCode("NF", 672, R.string.NorfolkIsland));
        countries.add(new CountryCode("NG", 234, R.string.NigeriainternationalApplications));
        countries.add(new CountryCode("NI", 505, R.string.Nicaragua));
        countries.add(new CountryCode("NL", 31, R.string.Netherlands));
        countries.add(new CountryCode("NO", 47, R.string.Norway));
        countries.add(new CountryCode("NP", 977, R.string.Nepal));
        countries.add(new CountryCode("NR", 674, R.string.Nauru));
        countries.add(new CountryCode("NU", 683, R.string.Niue));
        countries.add(new CountryCode("NZ", 64, R.string.NewZealand));
        countries.add(new CountryCode("OM", 968, R.string.Oman));
        countries.add(new CountryCode("PA", 507, R.string.Panamainternational));
        countries.add(new CountryCode("PE", 51, R.string.Peru));
        countries.add(new CountryCode("PF", 689, R.string.FrenchPolynesia));
        countries.add(new CountryCode("PG", 675, R.string.PapuaNewGuinea));
        countries.add(new CountryCode("PH", 63, R.string.Philippines));
        countries.add(new CountryCode("PK", 92, R.string.Pakistan));
        countries.add(new CountryCode("PL", 48, R.string.Poland));
        countries.add(new CountryCode("PM", 508, R.string.SaintPierreandMiquelon));
        countries.add(new CountryCode("PN", 870, R.string.Pitcairn));
        countries.add(new CountryCode("PR", 1, R.string.PuertoRico));
        countries.add(new CountryCode("PS", 970, R.string.PalestinianTerritoryissueVaries));
        countries.add(new CountryCode("PT", 351, R.string.Portugal));
        countries.add(new CountryCode("PW", 680, R.string.IslamicRepublicofPakistan));
        countries.add(new CountryCode("PY", 595, R.string.Paraguay));
        countries.add(new CountryCode("QA", 974, R.string.Qatar));
        countries.add(new CountryCode("RE", 262, R.string.Reunionfrance));
        countries.add(new CountryCode("RO", 40, R.string.Romania));
        countries.add(new CountryCode("RS", 381, R.string.Serbia));
        countries.add(new CountryCode("RU", 7, R.string.Russia));
        countries.add(new CountryCode("RW", 250, R.string.Rwanda));
        countries.add(new CountryCode("SA", 966, R.string.SaudiArabia));
        countries.add(new CountryCode("SB", 677, R.string.SolomonIslands));
        countries.add(new CountryCode("SC", 248, R.string.Seychelles));
        countries.add(new CountryCode("SD", 249, R.string.Sudan));
        countries.add(new CountryCode("SE", 46, R.string.Sweden));
        countries.add(new CountryCode("SG", 65, R.string.Singaporeinternational));
        countries.add(new CountryCode("SH", 290, R.string.SaintHelena));
        countries.add(new CountryCode("SI", 386, R.string.Slovenia));
        countries.add(new CountryCode("SK", 421, R.string.Slovakia));
        countries.add(new CountryCode("SL", 232, R.string.SierraLeone));
        countries.add(new CountryCode("SM", 378, R.string.SanMarino));
        countries.add(new CountryCode("SN", 221, R.string.Senegal));
        countries.add(new CountryCode("SO", 252, R.string.Somalia));
        countries.add(new CountryCode("SR", 597, R.string.Suriname));
        countries.add(new CountryCode("SS", 211, R.string.SouthSudan));
        countries.add(new CountryCode("ST", 239, R.string.SaoTomePrnc));
        countries.add(new CountryCode("SV", 503, R.string.ElSalvadorinternational));
        countries.add(new CountryCode("SX", 1, R.string.SintMaartenDutchpart));
        countries.add(new CountryCode("SY", 963, R.string.SyrianArabRepublic));
        countries.add(new CountryCode("SZ", 268, R.string.Swaziland));
        countries.add(new CountryCode("TC", 1, R.string.TurksandCaicosIslands));
        countries.add(new CountryCode("TD", 235, R.string.Chad));
        countries.add(new CountryCode("TG", 228, R.string.Togointernational));
        countries.add(new CountryCode("TH", 66, R.string.Thailand));
        countries.add(new CountryCode("TJ", 992, R.string.Tajikistan));
        countries.add(new CountryCode("TK", 690, R.string.Tokelau));
        countries.add(new CountryCode("TL", 670, R.string.TimorLestethecountryofEastTimor));
        countries.add(new CountryCode("TM", 993, R.string.Turkmenistan));
        countries.add(new CountryCode("TN", 216, R.string.Tunisia));
        countries.add(new CountryCode("TO", 676, R.string.Tonga));
        countries.add(new CountryCode("TR", 90, R.string.Turkey));
        countries.add(new CountryCode("TT", 1, R.string.TrinidadandTobago));
        countries.add(new CountryCode("TV", 688, R.string.Tuvalu));
        countries.add(new CountryCode("TW", 886, R.string.TaiwanProvinceofChinaTaiwan));
        countries.add(new CountryCode("TZ", 255, R.string.TanzaniaTheUnitedRepublicofTanzania));
        countries.add(new CountryCode("UA", 380, R.string.Ukraine));
        countries.add(new CountryCode("UG", 256, R.string.Uganda));
        countries.add(new CountryCode("US", 1, R.string.UnitedStates));
        countries.add(new CountryCode("UY", 598, R.string.Uruguay));
        countries.add(new CountryCode("UZ", 998, R.string.Uzbekistan));
        countries.add(new CountryCode("VA", 379, R.string.HolySee));
        countries.add(new CountryCode("VC", 1, R.string.SaintVincentandtheGrenadines));
        countries.add(new CountryCode("VE", 58, R.string.VenezuelaBolivarianRepublicof));
        countries.add(new CountryCode("VG", 1, R.string.VirginIslandsBritish));
        countries.add(new CountryCode("VI", 1, R.string.USVirginIslands));
        countries.add(new CountryCode("VN", 84, R.string.VietNam));
        countries.add(new CountryCode("VU", 678, R.string.Vanuatu));
        countries.add(new CountryCode("WF", 681, R.string.WallisandFutuna));
        countries.add(new CountryCode("WS", 685, R.string.Samoa));
        countries.add(new CountryCode("XK", 383, R.string.Kosovo));
        countries.add(new CountryCode("YE", 967, R.string.Yemen));
        // YT shares 262 with RE, so searching "262" returns both, and "26" also matches codes such
        // as 260, 261 and 263.
        countries.add(new CountryCode("YT", 262, R.string.Mayotte));
        countries.add(new CountryCode("ZA", 27, R.string.SouthAfrica));
        countries.add(new CountryCode("ZM", 260, R.string.Zambia));
        countries.add(new CountryCode("ZW", 263, R.string.Zimbabwe));
    }

    /**
     * Stores its arguments unchanged and checks none of them. A null or lowercase ISO code, a zero
     * or negative calling code, or an invalid resource id are all accepted. filtered copes with a
     * null ISO code. Negative codes turn into strings such as "-5", so they only match queries
     * that keep a leading minus sign after the plus is stripped.
     */
    public CountryCode(String isoCode, int callingCode, int nameResId) {
        this.isoCode = isoCode;
        this.callingCode = callingCode;
        this.nameResId = nameResId;
    }

    /**
     * Whether this country matches a search query typed in the country picker: the query, trimmed
     * and without a leading plus sign, is found in the ISO code (ignoring case) or starts the
     * calling code. A blank query matches every country. The display name is a resource, so it is
     * not searched here.
     */
    public boolean filtered(String query) {
        // A null query becomes the empty string, so it matches every entry instead of throwing.
        // trim removes leading and trailing whitespace and control characters: " +44 " becomes
        // "+44".
        String q = query == null ? "" : query.trim();
        // Only one leading plus sign is removed, and only after trimming: "+44" becomes "44".
        // "++44" becomes "+44", which matches nothing, because neither ISO codes nor decimal
        // digits contain a plus. "+ 44" becomes " 44", which also fails, because the inner space
        // stays.
        if (q.startsWith("+")) {
            q = q.substring(1);
        }
        // An empty query, a lone "+" or a string of spaces all reach this point as "". Every entry
        // then passes, so an empty search box shows the full table.
        if (q.isEmpty()) {
            return true;
        }
        // The ISO test is a case-insensitive substring match, and the calling-code test is a
        // prefix match on the decimal digits. Tracing " +44 " for GB: q is "44";
        // "gb".contains("44") is false, but "44".startsWith("44") is true, so GB matches. "a"
        // matches AD, BA and CA through the ISO code, and "us" matches US. A query that mixes
        // letters and digits, such as "us1", fails both tests. Locale.ROOT keeps case mapping
        // independent of the device locale. In a Turkish locale, a plain toLowerCase turns "I"
        // into a dotless i, so "in" would no longer find IN.
        return (isoCode != null && isoCode.toLowerCase(java.util.Locale.ROOT).contains(q.toLowerCase(java.util.Locale.ROOT)))
                || String.valueOf(callingCode).startsWith(q);
    }
}
