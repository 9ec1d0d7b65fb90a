/*
 * Turns order validation error codes into display text. getMessage first asks the network
 * manager's localization for text. When that returns the code unchanged, it uses a bundled string
 * resource from a static code-to-resource map, or an empty string for codes the map does not
 * contain. The map is built once when the class loads and is only read after that.
 */
package app.order.validation;

import android.content.Context;

import denizbank.android.R;

import mirovel.core.MirovelCore;

import java.util.HashMap;
import java.util.Map;

public class MessageResolver {

    /**
     * Filled by createMessages when the class is initialised. Several codes share one resource, so
     * editing that string changes the text shown for all of them.
     */
    private static Map<String, Integer> messages = createMessages();

    /**
     * errorCode must not be null, because equals is called on it. For example, if the localization
     * returns "AMOUNT_CANNOT_BE_ZERO" unchanged, the bundled Lutfen_gecerli_bir_miktar_giriniz
     * string is returned; if it returns any other text, that text is returned as it is.
     */
    public static String getMessage(Context context, String errorCode) {

        String message = MirovelCore.getNetworkManager().getLocalization().getText(errorCode);

        // An unchanged code means there is no remote text, so the bundled string is used
        if (errorCode.equals(message)) {

            // An unmapped code gives "" rather than the raw code, so callers may end up showing an
            // empty message.
            if (messages.get(errorCode) == null) {
                return "";
            } else {

                return context.getString(messages.get(errorCode));
            }
        }

        return message;
    }

    /**
     * Keys must match the codes exactly, including case, because lookup is a plain HashMap get. A
     * second put for the same key would keep only the last resource.
     */
    private static Map<String, Integer> createMessages() {
        messages = new HashMap<>();

        messages.put("SYMBOL_CANNOT_BE_NULL", R.string.Lutfen_sembol_seciniz_);
        messages.put("ORDER_TYPE_CANNOT_BE_NULL", R.string.Lutfen_emir_tipi_seciniz_);
        messages.put("VALIDITY_CANNOT_BE_NULL", R.string.Lutfen_gecerlilik_seciniz_);
        messages.put("VALIDITY_CANNOT_BE_SAME", R.string.Lutfen_farkli_bir_gecerlilik_seciniz_);
        messages.put("AMOUNT_CANNOT_BE_ZERO", R.string.Lutfen_gecerli_bir_miktar_giriniz);
        messages.put("AMOUNT_CANNOT_BE_NULL", R.string.Lutfen_gecerli_bir_miktar_giriniz);
        messages.put("AMOUNT_CANNOT_BE_SAME", R.string.Lutfen_farkli_bir_adet_giriniz_);

        messages.put("PRICE_CANNOT_BE_ZERO", R.string.Lutfen_fiyat_seciniz_);
        messages.put("PRICE_CANNOT_BE_SAME", R.string.Lutfen_farkli_bir_fiyat_seciniz_);
        messages.put("ORDER_TYPE_PIYASA_PRICE_MUST_BE_NULL", R.string.Piyasa_tipi_emirler_icin_fiyat_girilemez_);
        messages.put("ORDER_TYPE_PIYASADAN_LIMIT_PRICE_MUST_BE_NULL", R.string.Piyasadan_Limit_tipi_emirler_icin_fiyat_girilemez_);
        messages.put("ORDER_TYPE_IMBALANCED_PRICE_MUST_BE_NULL", R.string.Dengeleyici_tipi_emirler_icin_fiyat_girilemez_);
        messages.put("ORDER_TYPE_PIYASA_VALIDITY_MUST_BE_KIE", R.string.Piyasa_tipi_emirler_icin_gecerlilik_Kalani_Iptal_Et_olmalidir_);
        messages.put("ORDER_TYPE_IMBALANCED_VALIDITY_MUST_BE_KIE", R.string.Dengeleyici_tipi_emirler_icin_gecerlilik_Kalani_Iptal_Et_olmalidir_);
        messages.put("PRICE_TYPE_CANNOT_BE_NULL", R.string.Lutfen_fiyat_tipi_seciniz_);
        messages.put("PRICE_TYPE_NOT_PYS_AND_PRICE_TYPE_EIF_PRICE_MUST_NOT_NULL", R.string.Lutfen_fiyat_seciniz_);
        messages.put("ORDER_TYPE_SAR_PRICE_CANNOT_BE_ZERO", R.string.Lutfen_sart_fiyati_seciniz_);
        messages.put("ORDER_TYPE_SAR_PRICE_CANNOT_BE_NULL", R.string.Lutfen_sart_fiyati_seciniz_);

        messages.put("VALIDITY_TAR_DATE_CANNOT_BE_NULL", R.string.Lutfen_tarih_seciniz_);
        messages.put("VALIDITY_TAR_PRICE_CANNOT_BE_NULL", R.string.Lutfen_gecerli_bir_fiyat_giriniz_);
        messages.put("PRICE_TYPE_PYS_PRICE_MUST_NULL", R.string.Fiyat_tipi_Piyasa_emirler_icin_fiyat_girilemez_);
        messages.put("PRICE_TYPE_EIF_PRICE_MUST_NULL", R.string.Fiyat_tipi_En_Iyi_Fiyat_emirler_icin_fiyat_girilemez_);
        messages.put("PRICE_TYPE_EIF_ORDER_TYPE_GIE_VALIDITY_MUST_GUN", R.string.Fiyat_tipi_En_Iyi_Fiyat_ve_emir_tipi_Gerceklesmezse_Iptal_Et_emirler_icin_gecerlilik_gunluk_olmalidir_);
        messages.put("PRICE_TYPE_PYS_ORDER_TYPE_GIE_VALIDITY_MUST_GUN", R.string.Fiyat_tipi_Piyasa_ve_emir_tipi_Gerceklesmezse_Iptal_Et_emirler_icin_gecerlilik_gunluk_olmalidir_);
        messages.put("PRICE_TYPE_EIF_ORDER_TYPE_KIE_VALIDITY_MUST_GUN", R.string.Fiyat_tipi_En_Iyi_Fiyat_ve_emir_tipi_Kalani_Iptal_Et_emirler_icin_gecerlilik_gunluk_olmalidir_);
        messages.put("PRICE_TYPE_PYS_ORDER_TYPE_KIE_VALIDITY_MUST_GUN", R.string.Fiyat_tipi_Piyasa_ve_emir_tipi_Kalani_Iptal_Et_emirler_icin_gecerlilik_gunluk_olmalidir_);
        messages.put("PRICE_TYPE_PYS_VALIDITY_MUST_KIE_OR_GIE", R.string.Fiyat_tipi_Piyasa_olan_emirler_icin_gecerlilik_Kalani_Iptal_Et_veya_Gerceklesmezse_Iptal_Et_olmalidir_);
        messages.put("VALIDITY_GUN_CANNOT_BE_CHANGED_TO_KIE_OR_GIE", R.string.Gunluk_verilen_emirler_Kalani_Iptal_Et_ya_da___);
        messages.put("ORDER_TYPE_SAR_CONDITION_CONTRACT_CANNOT_BE_NULL", R.string.Sart_sozlesmesi_seciniz_);

        messages.put("sSIP", R.string.Emir_vermekte_oldugunuz_hisse_senedi_SIP);
        messages.put("sBRUT", R.string.Bu_hisse_senedinde_brut_takas_uygulan);
        messages.put("sALT", R.string.Islem_yapmak_istediginiz_payin_yer_aldigi_Alt_Pazar___);
        messages.put("VALIDITY_IKG_PRICE_CANNOT_BE_NULL", R.string.Lutfen_gecerli_bir_fiyat_giriniz_);

        return messages;
    }
}
