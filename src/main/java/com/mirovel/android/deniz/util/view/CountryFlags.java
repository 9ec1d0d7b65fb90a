/*
 * Maps two-letter country codes, plus a few region keys, to drawable flag resource ids for
 * display. The map lives in one static field and is filled on the first call to getFlagResource,
 * which goes through the lazy builder; every later call reuses the same map. Lookups are exact
 * string matches, and any key without an entry yields 0, which callers must read as no flag.
 */
package com.mirovel.android.deniz.util.view;

import denizbank.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members and no instance state, so callers use getFlagResource directly on the
 * class.
 */
public class CountryFlags {

    /**
     * Stays null until the first lookup builds it. The builder only checks for null, so a non-null
     * map assigned here from outside is returned as is and never filled, and lookups then see only
     * that map's entries.
     */
    public static Map<String, Integer> flagsByCountryCode;

    // Built lazily on first lookup.
    private static Map<String, Integer> getFlagsByCountryCode() {
        // The null check chooses between building and reusing: the first lookup creates the map
        // and runs all 187 puts below, and every later lookup skips straight to the return with
        // the existing map.
        if (flagsByCountryCode == null) {
            // A plain HashMap keyed by case-sensitive strings: "TR" finds an entry, but "tr" or "
            // TR" does not, so callers must pass upper-case codes with no padding.
            flagsByCountryCode = new HashMap<>();
            // Entries run roughly alphabetically by key for reading, but a HashMap keeps no order,
            // so where a line sits in this list has no effect. Calling put with a key that is
            // already present replaces its drawable, so a new line for an existing code overrides
            // the earlier one without any error.
            flagsByCountryCode.put("AD", R.drawable.image_flag_andorra);
            flagsByCountryCode.put("AE", R.drawable.image_flag_united_arab_emirates);
            flagsByCountryCode.put("AF", R.drawable.image_flag_afghanistan);
            flagsByCountryCode.put("AG", R.drawable.image_flag_antigua_and_barbuda);
            flagsByCountryCode.put("AL", R.drawable.image_flag_albania);
            flagsByCountryCode.put("AM", R.drawable.image_flag_armenia);
            flagsByCountryCode.put("AO", R.drawable.image_flag_angola);
            flagsByCountryCode.put("AR", R.drawable.image_flag_argentina);
            // AS points at the same samoa drawable as WS further down. Several keys in this table
            // share one resource id, so mapping an id back to a code would not give a unique
            // answer.
            flagsByCountryCode.put("AS", R.drawable.image_flag_samoa);
            flagsByCountryCode.put("AT", R.drawable.image_flag_austria);
            flagsByCountryCode.put("AU", R.drawable.image_flag_australia);
            flagsByCountryCode.put("AZ", R.drawable.image_flag_azerbaijan);
            flagsByCountryCode.put("BA", R.drawable.image_flag_bosnia_and_herzegovina);
            flagsByCountryCode.put("BB", R.drawable.image_flag_barbados);
            flagsByCountryCode.put("BD", R.drawable.image_flag_bangladesh);
            flagsByCountryCode.put("BE", R.drawable.image_flag_belgium);
            flagsByCountryCode.put("BF", R.drawable.image_flag_burkina_faso);
            flagsByCountryCode.put("BG", R.drawable.image_flag_bulgaria);
            flagsByCountryCode.put("BH", R.drawable.image_flag_bahrain);
            flagsByCountryCode.put("BI", R.drawable.image_flag_burundi);
            flagsByCountryCode.put("BJ", R.drawable.image_flag_benin);
            flagsByCountryCode.put("BN", R.drawable.image_flag_brunei);
            flagsByCountryCode.put("BO", R.drawable.image_flag_bolivia);
            flagsByCountryCode.put("BR", R.drawable.image_flag_brazil);
            flagsByCountryCode.put("BS", R.drawable.image_flag_bahamas);
            flagsByCountryCode.put("BT", R.drawable.image_flag_bhutan);
            flagsByCountryCode.put("BW", R.drawable.image_flag_botswana);
            flagsByCountryCode.put("BY", R.drawable.image_flag_belarus);
            flagsByCountryCode.put("BZ", R.drawable.image_flag_belize);
            flagsByCountryCode.put("CA", R.drawable.image_flag_canada);
            flagsByCountryCode.put("CD", R.drawable.image_flag_congo_democratic);
            flagsByCountryCode.put("CF", R.drawable.image_flag_central_african_republic);
            flagsByCountryCode.put("CG", R.drawable.image_flag_congo_republic);
            flagsByCountryCode.put("CH", R.drawable.image_flag_switzerland);
            flagsByCountryCode.put("CI", R.drawable.image_flag_cote_divoire);
            flagsByCountryCode.put("CL", R.drawable.image_flag_chile);
            flagsByCountryCode.put("CM", R.drawable.image_flag_cameroon);
            flagsByCountryCode.put("CN", R.drawable.image_flag_china);
            flagsByCountryCode.put("CO", R.drawable.image_flag_colombia);
            flagsByCountryCode.put("CR", R.drawable.image_flag_costa_rica);
            // CT is keyed to the north_cyprus drawable, separate from CY on the next lines, so the
            // two codes show different flags.
            flagsByCountryCode.put("CT", R.drawable.image_flag_north_cyprus);
            flagsByCountryCode.put("CU", R.drawable.image_flag_cuba);
            flagsByCountryCode.put("CY", R.drawable.image_flag_cyprus);
            flagsByCountryCode.put("CZ", R.drawable.image_flag_czech_republic);
            // CS reuses the czech_republic drawable that CZ uses, so getFlagResource("CS") and
            // getFlagResource("CZ") return the same id.
            flagsByCountryCode.put("CS", R.drawable.image_flag_czech_republic);
            flagsByCountryCode.put("DE", R.drawable.image_flag_germany);
            flagsByCountryCode.put("DK", R.drawable.image_flag_denmark);
            flagsByCountryCode.put("DM", R.drawable.image_flag_dominica);
            flagsByCountryCode.put("DO", R.drawable.image_flag_dominican_republic);
            flagsByCountryCode.put("DZ", R.drawable.image_flag_algeria);
            flagsByCountryCode.put("EC", R.drawable.image_flag_ecuador);
            flagsByCountryCode.put("EE", R.drawable.image_flag_estonia);
            flagsByCountryCode.put("EG", R.drawable.image_flag_egypt);
            flagsByCountryCode.put("ER", R.drawable.image_flag_eritrea);
            flagsByCountryCode.put("ES", R.drawable.image_flag_spain);
            flagsByCountryCode.put("ET", R.drawable.image_flag_ethiopia);
            flagsByCountryCode.put("FI", R.drawable.image_flag_finland);
            flagsByCountryCode.put("FJ", R.drawable.image_flag_fiji);
            flagsByCountryCode.put("FR", R.drawable.image_flag_france);
            flagsByCountryCode.put("GA", R.drawable.image_flag_gabon);
            flagsByCountryCode.put("GB", R.drawable.image_flag_united_kingdom);
            flagsByCountryCode.put("GE", R.drawable.image_flag_georgia);
            flagsByCountryCode.put("GH", R.drawable.image_flag_ghana);
            flagsByCountryCode.put("GM", R.drawable.image_flag_gambia);
            flagsByCountryCode.put("GN", R.drawable.image_flag_guinea);
            flagsByCountryCode.put("GR", R.drawable.image_flag_greece);
            flagsByCountryCode.put("GW", R.drawable.image_flag_guinea_bissau);
            flagsByCountryCode.put("HK", R.drawable.image_flag_hong_kong);
            flagsByCountryCode.put("HN", R.drawable.image_flag_honduras);
            flagsByCountryCode.put("HR", R.drawable.image_flag_croatia);
            flagsByCountryCode.put("HT", R.drawable.image_flag_haiti);
            flagsByCountryCode.put("HU", R.drawable.image_flag_hungary);
            flagsByCountryCode.put("ID", R.drawable.image_flag_indonesia);
            flagsByCountryCode.put("IE", R.drawable.image_flag_ireland);
            flagsByCountryCode.put("IL", R.drawable.image_flag_israel);
            flagsByCountryCode.put("IN", R.drawable.image_flag_india);
            flagsByCountryCode.put("IQ", R.drawable.image_flag_iraq);
            flagsByCountryCode.put("IR", R.drawable.image_flag_iran);
            flagsByCountryCode.put("IS", R.drawable.image_flag_iceland);
            flagsByCountryCode.put("IT", R.drawable.image_flag_italy);
            flagsByCountryCode.put("JM", R.drawable.image_flag_jamaica);
            flagsByCountryCode.put("JO", R.drawable.image_flag_jordan);
            flagsByCountryCode.put("JP", R.drawable.image_flag_japan);
            flagsByCountryCode.put("KE", R.drawable.image_flag_kenya);
            flagsByCountryCode.put("KG", R.drawable.image_flag_kyrgyzstan);
            flagsByCountryCode.put("KH", R.drawable.image_flag_cambodia);
            flagsByCountryCode.put("KI", R.drawable.image_flag_kiribati);
            flagsByCountryCode.put("KP", R.drawable.image_flag_korea_north);
            flagsByCountryCode.put("KR", R.drawable.image_flag_korea_south);
            flagsByCountryCode.put("KW", R.drawable.image_flag_kuwait);
            flagsByCountryCode.put("KZ", R.drawable.image_flag_kazakhstan);
            flagsByCountryCode.put("LA", R.drawable.image_flag_laos);
            flagsByCountryCode.put("LB", R.drawable.image_flag_lebanon);
            flagsByCountryCode.put("LI", R.drawable.image_flag_liechtenstein);
            flagsByCountryCode.put("LK", R.drawable.image_flag_sri_lanka);
            flagsByCountryCode.put("LR", R.drawable.image_flag_liberia);
            flagsByCountryCode.put("LS", R.drawable.image_flag_lesotho);
            flagsByCountryCode.put("LT", R.drawable.image_flag_lithuania);
            flagsByCountryCode.put("LU", R.drawable.image_flag_luxembourg);
            flagsByCountryCode.put("LV", R.drawable.image_flag_latvia);
            flagsByCountryCode.put("LY", R.drawable.image_flag_libya);
            flagsByCountryCode.put("MA", R.drawable.image_flag_morocco);
            flagsByCountryCode.put("MC", R.drawable.image_flag_monaco);
            flagsByCountryCode.put("MD", R.drawable.image_flag_moldova);
            flagsByCountryCode.put("ME", R.drawable.image_flag_montenegro);
            flagsByCountryCode.put("MG", R.drawable.image_flag_madagascar);
            flagsByCountryCode.put("MK", R.drawable.image_flag_macedonia);
            flagsByCountryCode.put("ML", R.drawable.image_flag_mali);
            flagsByCountryCode.put("MM", R.drawable.image_flag_myanmar);
            flagsByCountryCode.put("MN", R.drawable.image_flag_mongolia);
            flagsByCountryCode.put("MO", R.drawable.image_flag_macau);
            flagsByCountryCode.put("MR", R.drawable.image_flag_mauritania);
            flagsByCountryCode.put("MT", R.drawable.image_flag_malta);
            flagsByCountryCode.put("MU", R.drawable.image_flag_mauritius);
            flagsByCountryCode.put("MV", R.drawable.image_flag_maldives);
            flagsByCountryCode.put("MW", R.drawable.image_flag_malawi);
            flagsByCountryCode.put("MX", R.drawable.image_flag_mexico);
            flagsByCountryCode.put("MY", R.drawable.image_flag_malaysia);
            flagsByCountryCode.put("MZ", R.drawable.image_flag_mozambique);
            flagsByCountryCode.put("NA", R.drawable.image_flag_namibia);
            flagsByCountryCode.put("NE", R.drawable.image_flag_niger);
            flagsByCountryCode.put("NG", R.drawable.image_flag_nigeria);
            flagsByCountryCode.put("NI", R.drawable.image_flag_nicaragua);
            flagsByCountryCode.put("NL", R.drawable.image_flag_netherlands);
            flagsByCountryCode.put("NO", R.drawable.image_flag_norway);
            flagsByCountryCode.put("NP", R.drawable.image_flag_nepal);
            flagsByCountryCode.put("NR", R.drawable.image_flag_nauru);
            flagsByCountryCode.put("NZ", R.drawable.image_flag_new_zealand);
            flagsByCountryCode.put("OM", R.drawable.image_flag_oman);
            flagsByCountryCode.put("PA", R.drawable.image_flag_panama);
            flagsByCountryCode.put("PE", R.drawable.image_flag_peru);
            flagsByCountryCode.put("PG", R.drawable.image_flag_papua_new_guinea);
            flagsByCountryCode.put("PH", R.drawable.image_flag_philippines);
            flagsByCountryCode.put("PK", R.drawable.image_flag_pakistan);
            flagsByCountryCode.put("PL", R.drawable.image_flag_poland);
            flagsByCountryCode.put("PS", R.drawable.image_flag_palestine);
            flagsByCountryCode.put("PT", R.drawable.image_flag_portugal);
            flagsByCountryCode.put("PW", R.drawable.image_flag_palau);
            flagsByCountryCode.put("PY", R.drawable.image_flag_paraguay);
            flagsByCountryCode.put("QA", R.drawable.image_flag_qatar);
            flagsByCountryCode.put("RO", R.drawable.image_flag_romania);
            flagsByCountryCode.put("RS", R.drawable.image_flag_serbia);
            flagsByCountryCode.put("RU", R.drawable.image_flag_russia);
            flagsByCountryCode.put("SA", R.drawable.image_flag_saudi_arabia);
            flagsByCountryCode.put("SC", R.drawable.image_flag_seychelles);
            flagsByCountryCode.put("SD", R.drawable.image_flag_sudan);
            flagsByCountryCode.put("SE", R.drawable.image_flag_sweden);
            flagsByCountryCode.put("SG", R.drawable.image_flag_singapore);
            flagsByCountryCode.put("SI", R.drawable.image_flag_slovenia);
            flagsByCountryCode.put("SK", R.drawable.image_flag_slovakia);
            flagsByCountryCode.put("SL", R.drawable.image_flag_sierra_leone);
            flagsByCountryCode.put("SM", R.drawable.image_flag_san_marino);
            flagsByCountryCode.put("SN", R.drawable.image_flag_senegal);
            flagsByCountryCode.put("SO", R.drawable.image_flag_somalia);
            flagsByCountryCode.put("SR", R.drawable.image_flag_suriname);
            flagsByCountryCode.put("SV", R.drawable.image_flag_el_salvador);
            flagsByCountryCode.put("SY", R.drawable.image_flag_syria);
            flagsByCountryCode.put("TD", R.drawable.image_flag_chad);
            flagsByCountryCode.put("TG", R.drawable.image_flag_togo);
            flagsByCountryCode.put("TH", R.drawable.image_flag_thailand);
            flagsByCountryCode.put("TJ", R.drawable.image_flag_tajikistan);
            flagsByCountryCode.put("TM", R.drawable.image_flag_turkmenistan);
            flagsByCountryCode.put("TN", R.drawable.image_flag_tunisia);
            flagsByCountryCode.put("TO", R.drawable.image_flag_tonga);
            flagsByCountryCode.put("TR", R.drawable.image_flag_turkey);
            flagsByCountryCode.put("TT", R.drawable.image_flag_trinidad_and_tobago);
            flagsByCountryCode.put("TV", R.drawable.image_flag_tuvalu);
            flagsByCountryCode.put("TW", R.drawable.image_flag_taiwan);
            flagsByCountryCode.put("TZ", R.drawable.image_flag_tanzania);
            flagsByCountryCode.put("UA", R.drawable.image_flag_ukraine);
            flagsByCountryCode.put("UG", R.drawable.image_flag_uganda);
            flagsByCountryCode.put("US", R.drawable.image_flag_united_states);
            flagsByCountryCode.put("UY", R.drawable.image_flag_uruguay);
            flagsByCountryCode.put("UZ", R.drawable.image_flag_uzbekistan);
            flagsByCountryCode.put("VA", R.drawable.image_flag_vatican_city);
            flagsByCountryCode.put("VE", R.drawable.image_flag_venezuela);
            flagsByCountryCode.put("VN", R.drawable.image_flag_vietnam);
            flagsByCountryCode.put("VU", R.drawable.image_flag_vanuatu);
            // WS shares the samoa drawable with AS above.
            flagsByCountryCode.put("WS", R.drawable.image_flag_samoa);
            flagsByCountryCode.put("YE", R.drawable.image_flag_yemen);
            flagsByCountryCode.put("ZA", R.drawable.image_flag_south_africa);
            flagsByCountryCode.put("ZM", R.drawable.image_flag_zambia);
            flagsByCountryCode.put("ZW", R.drawable.image_flag_zimbabwe);
            // The last four keys are not two-letter codes. EUROPE and EU both map to the europe
            // drawable, and OECD has its own. UNDEFINED maps to the all drawable, so a caller that
            // passes the literal string UNDEFINED gets a generic image rather than 0.
            flagsByCountryCode.put("EUROPE", R.drawable.image_flag_europe);
            flagsByCountryCode.put("EU", R.drawable.image_flag_europe);
            flagsByCountryCode.put("OECD", R.drawable.image_flag_oecd);
            flagsByCountryCode.put("UNDEFINED", R.drawable.image_flag_all);
        }
        // Returns the same map instance on every call after the first, so all lookups share one
        // table.
        return flagsByCountryCode;
    }

    /**
     * Resolves a code to a drawable id, or to 0 when the code has no entry. For example, "DE"
     * returns the germany drawable id, and "de" returns 0 because keys are case-sensitive. null
     * also returns 0, because HashMap.get accepts a null key and finds no entry for it.
     */
    public static int getFlagResource(String countryCode) {
        // The map is read twice, once for the null test and once for the value. The ternary
        // unboxes the Integer only on the non-null branch, so a missing key never throws a
        // NullPointerException during unboxing. Android does not hand out 0 as a resource id, so 0
        // is a clear "no flag" result that callers can test for before setting an image.
        return getFlagsByCountryCode().get(countryCode) != null ? getFlagsByCountryCode().get(countryCode) : 0;
    }
}
