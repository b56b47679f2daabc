/*
 * Stores the password, phone number, ID card number and name in the default shared preferences,
 * encrypted with AES-GCM, and reads them back decrypted. All fields share one 256-bit AES key,
 * which is serialized with Java object streams into a file under the app's internal files
 * directory. Saving goes through saveEncrypted: it loads the key, or generates and persists one if
 * loading gives none, then encrypts, Base64-encodes and writes to PrefsUtils. Reading goes through
 * decryptValue: it loads the same key file, Base64-decodes and decrypts. Each stored value is the
 * IV followed by ciphertext and tag, so it can only be read back with the key file it was written
 * under.
 */
package com.pritator.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class CryptoStore {

    /**
     * The IV size in bytes. encrypt writes this many leading bytes and decryptToString splits them
     * off, so both depend on this one constant.
     */
    private static final int GCM_IV_LENGTH = 12;

    /**
     * 获取密码，解密后返回
     *
     * @param context
     * @return
     */
    public static String getPassword(Context context) {
        String value = PrefsUtils.getString(context, "Password");
        // A missing preference comes back as null, and decryptValue returns null or empty input
        // unchanged.
        return decryptValue(context, value);
    }

    /**
     * 加密key
     *
     * @return SecretKey
     */
    public static SecretKey generateKey() {
        SecretKey desKey = null;
        // 生成密钥
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            // Any failure here is only logged, and the method then returns null.
            keyGenerator.init(256);
            desKey = keyGenerator.generateKey();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("测试", e.toString());
        }
        return desKey;
    }

    /**
     * 读取存入文件的key
     *
     * @param filePath 文件路径
     * @return SecretKey
     */
    public static SecretKey loadKey(String filePath) {
        SecretKey key = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(filePath);
            // Each class in the stream is checked before it is instantiated. Only SecretKey
            // implementations and byte arrays pass; anything else throws InvalidClassException,
            // which the catch below turns into a null result.
            ObjectInputStream os = new ObjectInputStream(in) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException {
                    Class<?> clazz = super.resolveClass(desc);
                    if (!SecretKey.class.isAssignableFrom(clazz) && clazz != byte[].class) {
                        throw new InvalidClassException(desc.getName(), "unexpected class in key file");
                    }
                    return clazz;
                }
            };
            // An empty file, as freshly created by getKeyFilePath, fails here with an exception.
            // The method then returns null, and callers treat that as meaning no key exists yet.
            key = (SecretKey) os.readObject();
            os.close();
        } catch (Exception e) {
            Log.d("测试:读取key:", e.toString());
        } finally {
            // Closes the file stream even when reading failed; on success os.close() has already
            // closed it, and closing a FileInputStream a second time does nothing.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return key;
    }

    /**
     * 将身份证号码进行加密并存储
     *
     * @param idcard 身份证号码
     */
    public static void saveIdCard(Context context, String idcard) {
        // Written under the preference key "IdCard", which getIdCard reads.
        saveEncrypted(context, idcard, "IdCard");
    }

    /**
     * 将key保存进指定文件
     *
     * @param key      key值
     * @param filePath 文件路径
     * @return 是否保存成功
     */
    public static boolean saveKey(SecretKey key, String filePath) {
        boolean isSave = false;
        try {
            // Overwrites any previous key file. Any exception makes this return false, and
            // saveEncrypted then stores nothing.
            ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(filePath));
            os.writeObject(key);
            os.flush();
            os.close();
            isSave = true;
        } catch (Exception e) {
            Log.d("测试", e.toString());
        }

        return isSave;
    }

    /**
     * 加密，出错时返回null。每次用新的随机 IV，IV 放在密文前面
     *
     * @param plainText
     * @param secretKey
     * @return
     */
    private static byte[] encrypt(String plainText, SecretKey secretKey) {
        byte[] encryptedText = null;
        try {
            byte[] iv = new byte[GCM_IV_LENGTH];
            // A fresh random IV on each call means the same text encrypts to different bytes every
            // time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // A 128-bit tag, which doFinal appends to the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
            byte[] cipherText = cipher.doFinal(plainText.getBytes("utf-8"));
            // Layout is IV then ciphertext plus tag. Example: an 11-byte UTF-8 plaintext gives 11
            // + 16 = 27 bytes from doFinal, so the result is 12 + 27 = 39 bytes.
            encryptedText = new byte[iv.length + cipherText.length];
            System.arraycopy(iv, 0, encryptedText, 0, iv.length);
            System.arraycopy(cipherText, 0, encryptedText, iv.length, cipherText.length);
        } catch (Exception e) {
            System.out.println("加密出错：" + e.getMessage());
        }
        return encryptedText;
    }

    /**
     * 获取手机号码，解密后返回
     *
     * @return
     */
    public static String getPhone(Context context) {
        String value = PrefsUtils.getString(context, "Phone");
        return decryptValue(context, value);
    }

    /**
     * 解密，出错时返回null
     *
     * @param bytes
     * @param secretKey
     * @return
     */
    private static String decryptToString(byte[] bytes, SecretKey secretKey) {
        String decryptedText = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The IV is read from the first 12 bytes, and only the remainder goes to doFinal. A
            // wrong key or altered bytes fail tag verification and throw, so the result is null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, bytes, 0, GCM_IV_LENGTH));
            System.out.println(2);
            byte[] decryptedData = cipher.doFinal(bytes, GCM_IV_LENGTH, bytes.length - GCM_IV_LENGTH);

            System.out.println(3);
            decryptedText = new String(decryptedData, "utf-8");
        } catch (Exception e) {
            System.out.println("解密出错:" + e.getMessage());
        }
        return decryptedText;
    }

    /**
     * 获取key 文件路径，key 存在应用私有目录，其他应用读不到
     *
     * @param context  上下文
     * @param keyName key 存储的文件key路径
     * @return String
     */
    public static String getKeyFilePath(Context context, String keyName) {
        String path = null;
        // A null or empty name gives a null path.
        if (!TextUtils.isEmpty(keyName)) {
            /**
             * 判断指定文件夹是否存在
             **/
            File folder;
            try {
                // The folder lives inside the app's internal files directory. If mkdirs fails,
                // createNewFile below throws IOException and the path stays null.
                folder = new File(context.getFilesDir(), "yhcm");
                if (!folder.exists() || !folder.isDirectory()) {
                    folder.mkdirs();
                }
                File file = new File(folder, keyName);
                // An empty placeholder is created so the path always names an existing file;
                // loadKey reads such an empty file as having no key.
                if (!file.exists() || !file.isFile()) {
                    file.createNewFile();
                }
                path = file.getPath();
            } catch (IOException e) {
                Log.d("测试:文件创建失败：", e.toString());
            }
        }
        return path;
    }

    /**
     * 保存手机号码，加密后保存
     *
     * @param phone
     */
    public static void savePhone(Context context, String phone) {
        saveEncrypted(context, phone, "Phone");
    }

    /**
     * 获取身份证号码，解密后返回
     *
     * @return
     */
    public static String getIdCard(Context context) {
        String value = PrefsUtils.getString(context, "IdCard");
        return decryptValue(context, value);
    }

    /**
     * 密码数据保存
     *
     * @param context 上下文
     * @param psw     密码
     * @param isAuto  未使用
     */
    public static void savePassword(Context context, String psw, boolean isAuto) {
        // isAuto has no effect on what is stored.
        saveEncrypted(context, psw, "Password");
    }

    /**
     * @param context      保存上下文
     * @param strencrypted 待加密的数据
     * @param key          保存的键名
     */
    private static void saveEncrypted(Context context, String strencrypted, String key) {
        SecretKey secretKey;
        // Both the load and the save below resolve the same key file, so every field shares one
        // key.
        secretKey = CryptoStore.loadKey(CryptoStore.getKeyFilePath(context, "a.a"));
        if (secretKey == null) {
            // Reached only when no key could be read. A new key replaces the file, and values
            // stored under an earlier key then decrypt to null.
            secretKey = CryptoStore.generateKey();
            if (!CryptoStore.saveKey(secretKey, CryptoStore.getKeyFilePath(context, "a.a"))) {
                // If the key cannot be persisted, nothing is written and the preference keeps its
                // previous value.
                return;
            }
        }
        byte[] esciphertext = CryptoStore.encrypt(strencrypted, secretKey);
        // DEFAULT inserts line breaks; decryptValue decodes with the same flag, which accepts
        // them.
        String base64 = Base64.encodeToString(esciphertext, Base64.DEFAULT);//将byte加密为可显示的资料
        PrefsUtils.putString(context, key, base64);
    }

    /**
     * 解密
     *
     * @param context 上下文
     * @param value 待解密数据
     * @return 解密后的数据
     */
    private static String decryptValue(Context context, String value) {
        // Null or empty input is returned as is. A non-empty value with no readable key becomes
        // null.
        if (!TextUtils.isEmpty(value)) {
            SecretKey secretKey = CryptoStore.loadKey(CryptoStore.getKeyFilePath(context, "a.a"));
            if (secretKey != null) {
                Logger.debug("key不为空");
                byte[] buffer = Base64.decode(value.getBytes(), Base64.DEFAULT);
                // Null on any decode or decryption failure.
                value = CryptoStore.decryptToString(buffer, secretKey);
            } else {
                value = null;
            }
            Logger.debug("key为空");
        }

        return value;
    }

    /**
     * 保存用户名，加密后保存
     *
     * @param context
     * @param phone
     */
    public static void saveName(Context context, String phone) {
        // Stored under "Name", which getName reads.
        saveEncrypted(context, phone, "Name");
    }

    /**
     * 获取用户名，解密后返回
     *
     * @return
     */
    public static String getName(Context context) {
        String value = PrefsUtils.getString(context, "Name");
        return decryptValue(context, value);
    }
}
