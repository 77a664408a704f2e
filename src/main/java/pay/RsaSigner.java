/*
 * Produces an SHA1withRSA signature over the UTF-8 bytes of content and returns it as Base64 text,
 * using a Base64-encoded PKCS#8 RSA private key. Any failure is logged and yields null, including
 * a key that Base64Coder cannot decode; PayOrder checks for that null.
 */
package pay;

import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
    public static String sign(String content, String key) {
        String charset = "UTF-8";
        String signStr = null;
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Coder.decode(key));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            Signature signature = Signature.getInstance("SHA1WithRSA");

            signature.initSign(priKey);
            signature.update(content.getBytes(charset));

            byte []signBytes = signature.sign();

            signStr = Base64Coder.encode(signBytes);

        }
        catch (Exception e) {
            Log.v("RsaSigner", e.toString());
            e.printStackTrace();
        }

        return signStr;
    }
}
