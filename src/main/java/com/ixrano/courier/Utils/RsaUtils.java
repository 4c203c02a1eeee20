/*
 * Encrypts and decrypts byte arrays with RSA/ECB/PKCS1Padding. The public key is read from
 * resources and rebuilt on every call: getPublicKey decodes the text with Base642 and turns it
 * into an X.509 RSA key. Each chunk of input goes through its own doFinal call on the same Cipher.
 */
package com.ixrano.courier.Utils;

import com.ixrano.courier.CSApp;
import com.ixrano.courier.R;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA helpers built on the backend's public key (the string resource rsa_public_key). Input longer
 * than one block is processed in fixed-size chunks, and the outputs are concatenated.
 */
public class RsaUtils {

    //获取公钥
    public static PublicKey getPublicKey(String key) throws Exception {
        // Each of the three caught failures is rethrown as a plain Exception with a Chinese
        // message, and the original exception is not attached.
        try {
            byte[] publicKeyBytes = Base642.decode(key);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey    = (RSAPublicKey) keyFactory
                    .generatePublic(new X509EncodedKeySpec(publicKeyBytes));
            return publicKey;
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }


    public static byte[] encryptByPublicKey(byte[] data)throws Exception{
        // 得到公钥
        PublicKey publicKey     = getPublicKey(CSApp.getInstance().getString(R.string.rsa_public_key));
        // 加密数据
        Cipher cp    = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cp.init(Cipher.ENCRYPT_MODE, publicKey);
        int inputLen = data.length;
        ByteArrayOutputStream out     = new ByteArrayOutputStream();
        int offSet   = 0;
        byte[] cache;
        int i        = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            // 117 plaintext bytes fill one 128-byte RSA block after the 11 bytes that PKCS#1 v1.5
            // padding needs. Example: 300 bytes are encrypted as 117+117+66, in three doFinal
            // calls. Empty input skips the loop and returns an empty array.
            if (inputLen - offSet > 117) {
                cache = cp.doFinal(data, offSet, 117);
            } else {
                cache = cp.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // offSet is recomputed from the block count i rather than incremented, giving 0, 117,
            // 234 and so on.
            offSet = i * 117;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

    public static byte[] decryptByPublicKey(byte[] encryptedData)throws Exception{
        PublicKey publicKey     = getPublicKey(CSApp.getInstance().getString(R.string.rsa_public_key));
        Cipher cp    = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cp.init(Cipher.DECRYPT_MODE, publicKey);
        int inputLen = encryptedData.length;
        ByteArrayOutputStream out     = new ByteArrayOutputStream();
        int offSet   = 0;
        byte[] cache;
        int i        = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            // Ciphertext is read back in 128-byte blocks, the block size this code assumes for the
            // key. A trailing piece shorter than 128 bytes is passed to doFinal as it is.
            if (inputLen - offSet > 128) {
                cache = cp.doFinal(encryptedData, offSet, 128);
            } else {
                cache = cp.doFinal(encryptedData, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * 128;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();
        return decryptedData;
    }
}
