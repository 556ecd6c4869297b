/*
 * Holds a KeyStore built at construction from strings that decode unpacks out of int arrays.
 * getKeyStore hands that key out, and DummyRelayStep uses it as the flow key to move to. decode
 * keeps its working values in CipherTables' static fields (index, left and right), so every call
 * holds CipherTables.lock. Concurrent decodes, here or in other users of that lock, therefore
 * cannot corrupt each other.
 */
package com.s.fv;

import android.text.TextUtils;

import com.gardatia.key.KeyScope;
import com.gardatia.key.KeyStore;
import com.sdk.cipher.CipherTables;

public final class CipherKeys {
	private static int guardCounter;
	private static int guardState = 1;
	/**
	 * Eighteen subkeys: entries 0 to 15 serve the rounds, and 16 and 17 whiten the output. decode
	 * shuffles a clone, so this table itself stays unchanged.
	 */
	private static int[] subkeyTable = {1060961704, -1374479896, 1945069406, 1084951484, -631714327, 123595638,
			328290693, 645201748, -1875278703, 1991962185, 1071864947, 1725333915, 1001538056, -1501971228,
			1404882299, -306950656, 1855585459, -966129873};
	private KeyStore keyStore;
	private final String name;

	public CipherKeys() {
		int[] encodedName = {2046081544, 402120165};
		int nameLength = TextUtils.indexOf("", '0', 0) + 5;
		Object[] decodedName = new Object[1];
		decode(encodedName, nameLength, decodedName);
		// The decoded text keeps only the first nameLength characters of decode's output.
		name = ((String) decodedName[0]).intern();
		int[] encodedKey = {2046081544, 402120165};
		int keyLength = 4 - TextUtils.getOffsetBefore("", 0);
		Object[] decodedKey = new Object[1];
		decode(encodedKey, keyLength, decodedKey);
		String keyA = ((String) decodedKey[0]).intern();
		// The key is built in the default scope from the second decoded string.
		keyStore = new KeyStore(
				KeyScope.defaultScope(), keyA);
	}

	public final KeyStore getKeyStore() {
		int next = guardCounter + 51;
		guardState = next % 128;
		// guardCounter is never changed, so this branch is not taken
		if (next % 2 == 0) {
			((CipherKeys) null).baseHashCode();
			throw null;
		}
		return keyStore;
	}

	// Decodes an encoded string with a 16-round Feistel cipher keyed by subkeyTable
	private static void decode(int[] encoded, int length, Object[] result) {
		String text;
		// The lock guards the shared CipherTables fields for the whole decode, not just one block.
		synchronized (CipherTables.lock) {
			char[] block = new char[4];
			// Each pair of ints yields four chars. encoded must have an even length, because every
			// pass reads index and index + 1.
			char[] output = new char[encoded.length << 1];
			int[] subkeys = subkeyTable.clone();
			CipherTables.index = 0;
			while (CipherTables.index < encoded.length) {
				block[0] = (char) (encoded[CipherTables.index] >> 16);
				block[1] = (char) encoded[CipherTables.index];
				block[2] = (char) (encoded[CipherTables.index + 1] >> 16);
				block[3] = (char) encoded[CipherTables.index + 1];
				// Two 16-bit chars are rejoined into each 32-bit half.
				CipherTables.left = (block[0] << 16) + block[1];
				CipherTables.right = (block[2] << 16) + block[3];
				// The local subkey copy is shuffled before and after each block, so consecutive
				// blocks see different orders.
				CipherTables.shuffle(subkeys);
				for (int round = 0; round < 16; round++) {
					CipherTables.right = CipherTables.mix(CipherTables.left ^= subkeys[round]) ^ CipherTables.right;
					int swap = CipherTables.left;
					CipherTables.left = CipherTables.right;
					CipherTables.right = swap;
				}
				// Undoes the swap made by the last round before applying the two whitening
				// subkeys.
				int last = CipherTables.left;
				CipherTables.left = CipherTables.right;
				CipherTables.right = last;
				CipherTables.right = last ^ subkeys[16];
				CipherTables.left ^= subkeys[17];
				block[0] = (char) (CipherTables.left >>> 16);
				block[1] = (char) CipherTables.left;
				block[2] = (char) (CipherTables.right >>> 16);
				block[3] = (char) CipherTables.right;
				CipherTables.shuffle(subkeys);
				output[CipherTables.index << 1] = block[0];
				output[(CipherTables.index << 1) + 1] = block[1];
				output[(CipherTables.index << 1) + 2] = block[2];
				output[(CipherTables.index << 1) + 3] = block[3];
				CipherTables.index += 2;
			}
			// length must not exceed the output size; the decoded text is cut to it.
			text = new String(output, 0, length);
		}
		result[0] = text;
	}

	private int baseHashCode() {
		return super.hashCode();
	}

}
