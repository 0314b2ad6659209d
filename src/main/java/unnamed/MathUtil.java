/*
 * Collects stateless numeric helpers: clamping and linear remapping, an arctangent built by range
 * reduction onto a rational approximation, rounding, and integer, logarithm and real powers. ln
 * and pow both rest on powIntFast, and ln also splits the bits of a double.
 */
package unnamed;

public final class MathUtil
{
    public static double clamp(double value, double minVal, double maxVal)
    {
        // If minVal exceeds maxVal the result is always maxVal; clamp(15, 0, 10) gives 10.
        return Math.min(maxVal, Math.max(minVal, value));
    }

    public static double mapRange(
        double value,
        double sourceMin,
        double sourceMax,
        double destMin,
        double destMax)
    {
        // Linear map: 5 in 0..10 onto 100..200 gives 0.5 * 100 + 100 = 150. Values outside the
        // source range extrapolate, and equal sourceMin and sourceMax divide by zero, giving an
        // infinite or NaN double.
        return (value - sourceMin) / (sourceMax - sourceMin) * (destMax - destMin) + destMin;
    }

    public static double mapRangeClamped(
        double value,
        double sourceMin,
        double sourceMax,
        double destMin,
        double destMax)
    {
        double result;

        result = mapRange(value, sourceMin, sourceMax, destMin, destMax);
        // Clamping assumes destMin is not above destMax; 15 in 0..10 onto 100..200 maps to 250 and
        // is cut to 200.
        if (result < destMin)
            result = destMin;
        else if (result > destMax)
            result = destMax;

        return result;
    }

    private static final int[] R = {
             1024, 1023, 1023, 1022, 1021, 1020, 1018, 1016, 1014,
             1011, 1008, 1005, 1001,  997,  993,  989,  984,  979,
              973,  968,  962,  955,  949,  942,  935,  928,  920,
              912,  904,  895,  886,  877,  868,  858,  848,  838,
              828,  817,  806,  795,  784,  772,  760,  748,  736,
              724,  711,  698,  685,  671,  658,  644,  630,  616,
              601,  587,  572,  557,  542,  527,  512,  496,  480,
              464,  448,  432,  416,  400,  383,  366,  350,  333,
              316,  299,  282,  265,  247,  230,  212,  195,  177,
              160,  142,  124,  107,   89,   71,   53,   35,   17,
                0
         };
    private static final int[] L = {
               0,   1,   2,   3,   5,   6,   7,   8,  10,
              11,  12,  13,  14,  16,  17,  18,  19,  20,
              21,  22,  23,  25,  26,  27,  28,  29,  30,
              30,  31,  32,  33,  34,  35,  36,  37,  37,
              38,  39,  40,  40,  41,  42,  43,  43,  44,
         45
         };

    /**
     * Rational approximation of the arctangent for small arguments.
     */
    private static double atanCore(double z)
    {
        double z2;

        z2 = z * z;
        return (((((16.15364129822302 * z2 +
                    268.42548195503974) * z2 +
                    1153.029351540485) * z2 +
                    1780.406316433197) * z2 +
                    896.7859740366387)
            /(((((z2 +
                    58.95697050844462) * z2 +
                    536.2653740312153) * z2 +
                    1666.7838148816338) * z2 +
                    2079.33497444541) * z2 +
                    896.7859740366387)) * z;
    }
    
    /**
     * Arctangent of a non-negative value, reduced to the range of atanCore.
     */
    private static double atanReduced(double x)
    {
        double z;

        // The bounds are tan(pi/8) and tan(3pi/8). Above the upper one atan(x) = pi/2 - atan(1/x);
        // between them atan(x) = pi/4 + atan((x-1)/(x+1)), so x = 1 gives z = 0 and exactly pi/4.
        if (x < 0.41421356237309504879)
            return atanCore(x);
        else if (x > 2.4142135623730950488)
            return Math.PI/2 - atanCore(1/x);
        else
        {
            z = (x-1)/(x+1);
            return Math.PI/4 + atanCore(z);
        }
    }
    
    /**
     * Approximation to the arctangent function.
     */
    public static double atan(double x)
    {
        // atan is odd, so negative inputs are folded onto a non-negative argument and the sign
        // restored.
        if (x > 0)
            return atanReduced(x);
        else
            return -atanReduced(-x);
    }

    /**
     * Rounds half up, always to two decimal places.
     */
    public static double round(double d, int decimal) {
        String p1 = "0.";
		for (int i=0; i<2; i++)
			p1 += "0";
        String p2 = "1";
		for (int i=0; i<2; i++)
			p2 += "0";
        p2 += ".0";
        double d1 = Double.parseDouble(p1+"5");
        double d2 = Double.parseDouble(p2);

        // Adding 0.005 and cutting to hundredths rounds half up: 1.234 becomes 1.239, then 123.9,
        // cut to 123, giving 1.23. Negatives use floor instead of the int cast, so -1.236 becomes
        // -1.231, then -123.1, floored to -124, giving -1.24.
        d += d1;
        return (double)( d>0 ? (int)(d*d2) : Math.floor(d*d2) ) / d2;
    }

    /**
     * Rounds down to one decimal place.
     */
    public static double floor(double value) {
        // Rounds toward negative infinity: 2.37 gives 2.3 and -2.31 gives -2.4.
        value *= 10;
        value = Math.floor(value);
        value /= 10;
        return value;
    }

    public static double powInt(double base, int exp) {
        double product = 1;

        // Multiplies |exp| times. A negative exp divides instead, so powInt(2, -3) = 1/2/2/2 =
        // 0.125, and exp 0 returns 1.
        while (exp > 0) {
            product *= base;
            exp--;
        }
        while (exp < 0) {
            product /= base;
            exp++;
        }

        return product;
    }


    public static double ln(double x) {
        // Splits x into exponent e and significand s in [1, 2) with x = s * 2^e, so ln(x) = ln(s)
        // + e * ln 2 for positive normal doubles. For x = 3: e = 1, s = 1.5 and w = 0.2, the
        // series gives about 0.4055, and adding 0.6931 yields about 1.0986.
        long bits = Double.doubleToLongBits(x);

        // Extract the exponent  
        long exp = ((bits & 0x7FF0000000000000L) >> 52) - 1023;

        // Extract significand.  
        // We need to divide our longbits by (2^52)  
        double sig = (bits & 0x000FFFFFFFFFFFFFL);
        sig /= 0x10000000000000L;
        sig++;

        // Remember w = (x-1)/(x+1)  
        double w = (sig - 1) / (sig + 1);

        double ret = 0;

        // ln(sig) = 2 * sum of w^n / n over odd n, using the first five terms
        for (int i = 1; i < 10; i += 2) {
            ret += powIntFast(w, i) / i;
        }

        return (ret * 2.0 + exp * 0.6931471805599453);
    }

    public static double powIntFast(double x, int y) {
        if (y < 0) {
            return 1 / powIntFast(x, 0 - y);
        }

        if (y == 0)
            return 1;

        // Squares the half power recursively. For y = 5 the half power is x^2 and the odd y adds
        // one more x, so 3^5 = 9 * 9 * 3 = 243.
        double z = powIntFast(x, y / 2);
        if (y % 2 == 1) {
            return z * z * x;
        } else {
            return z * z;
        }
    }

    /**
      * Computes y^x: the integer part by repeated squaring, the fractional
      * part from 30 successive square roots.
      */
    public static double pow(double y, double x) {
        if (x < 0) {
            return 1 / pow(y, 0 - x);
        }

        double integerPower = powIntFast(y, (int) x);

        // decimal part
        double decimalPower;
        {
            x = x - (int) x;
            decimalPower = 1;

            y = Math.sqrt(y);
            double z = 0.5;

            // Each pass takes the next square root of the base and halves z, so y always equals
            // base^z; y is multiplied in whenever the remaining fraction exceeds z. For pow(16,
            // 0.75) the first pass multiplies in 4 and leaves 0.25. Later passes collect a factor
            // near 16^0.25 = 2, giving about 8.
            for (int i = 0; i < 30; i++) {
                if (x > z) {
                    decimalPower *= y;
                    x -= z;
                }

                y = Math.sqrt(y);
                z /= 2;
            }
        }

        return integerPower * decimalPower;
    }
}
