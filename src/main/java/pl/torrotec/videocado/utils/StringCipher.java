/*
 * Converts strings to and from Base64 text by XOR-ing their bytes with a repeating key built from
 * getKey. encode and decode use the same key bytes at the same positions, and XOR-ing a byte twice
 * with the same value restores it, so decode undoes encode. Both directions use the platform
 * default charset.
 */
package pl.torrotec.videocado.utils;

public class StringCipher {
	public static String encode(String s) {
		StringBuilder sb = new StringBuilder();
		int[] key = getKey();
		for (int aKey : key) {
			sb.append((char) aKey);
		}

		byte[] bytes = s.getBytes();
		int bytesLength = bytes.length;
		byte[] keyStr = sb.toString().getBytes();
		// XOR with the key; the last key character is never used
		int keyLength = keyStr.length - 1;
		byte[] out = new byte[bytesLength];
		for (int i = 0; i < bytesLength; i++) {
			// With nine key bytes the cycle is eight long, so input byte 8 reuses key byte 0 and
			// byte 9 reuses key byte 1.
			out[i] = (byte) (bytes[i] ^ keyStr[i % keyLength]);
		}
		return new String(AppUtils.encodeBase64(out));
	}

	private static int[] getKey() {
		return new int[] {75, 69, 89, 75, 69, 89, 75, 69, 89};
	}

	public static String decode(String s) {
		StringBuilder sb = new StringBuilder();
		int[] key = getKey();
		for (int aKey : key) {
			sb.append((char) aKey);
		}

		byte[] bytes = AppUtils.decodeBase64(s);
		int bytesLength = bytes.length;
		byte[] keyStr = sb.toString().getBytes();
		int keyLength = keyStr.length - 1;
		byte[] out = new byte[bytesLength];
		for (int i = 0; i < bytesLength; i++) {
			out[i] = (byte) (bytes[i] ^ keyStr[i % keyLength]);
		}
		return new String(out);
	}
}
