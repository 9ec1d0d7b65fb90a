/*
 * Holds display strings for a pivot-point screen: labels for the resistance levels R1–R3, the
 * pivot and the support levels S1–S3, plus the text of each formula. The fields are public and not
 * final, so any code may replace them at run time.
 */
package app.pivot.text;

public class PivotLabels {
    public static String separator = "-";
    public static String titleText = "Açığa Satış";
    public static String buyLabel = "Alış";
    public static String sellLabel = "Satış";
    public static String cancelRequestLabel = "İptal İsteği";


    // Direnç
    public static String r1Label = "R1";
    public static String r2Label = "R2";
    public static String r3Label = "R3";

    // Merkez
    public static String pivotLabel = "Pivot";

    // Destek
    public static String s1Label = "S1";
    public static String s2Label = "S2";
    public static String s3Label = "S3";


// Direnç formülleri
public static String r1Formula = "2 * Pivot - Düşük";
/**
 * Example with high 110, low 90 and pivot 100: R2 reads 100 + (110 – 90) = 120.
 */
public static String r2Formula = "Pivot + (Yüksek – Düşük)";
public static String r3Formula = "Yüksek + 2 * (Pivot - Düşük)";

// Merkez formül
public static String pivotFormula = "(Yüksek + Kapanış + Düşük) / 3";

// Destek formülleri
public static String s1Formula = "2 * Pivot – Yüksek";
public static String s2Formula = "Pivot – (Yüksek – Düşük)";
public static String s3Formula = "Düşük - 2 * (Yüksek - Pivot)";



}
