/*
 * Checks an RSA signature with SHA-1 over a UTF-8 string, using a public key given as
 * Base642-encoded X.509 data; the signature is Base642-encoded as well.
 */
package com.ixrano.courier.alipay;

import com.ixrano.courier.Utils.Base642;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.X509EncodedKeySpec;

/**
 * 支付宝同步返回结果验签（sign_type="RSA"，即 SHA1withRSA）。
 */
public class SignVerifier {

    /**
     * Returns false when the signature does not match; any other failure, such as a bad key, is
     * rethrown as SignatureException so callers handle one exception type.
     */
    public static boolean verify(String content, String sign, String publicKey) throws SignatureException {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base642.decode(publicKey)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(key);
            signature.update(content.getBytes("UTF-8"));
            return signature.verify(Base642.decode(sign));
        } catch (SignatureException e) {
            throw e;
        } catch (Exception e) {
            throw new SignatureException(e);
        }
    }
}
