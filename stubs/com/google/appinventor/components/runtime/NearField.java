// Stand-in for the component runtime's NearField, with no view. The NFC tag is a device: its plain
// stand-in here is the intent that presents it, whose NDEF messages are the tag's content.
package com.google.appinventor.components.runtime;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class NearField implements Component {
	private boolean readMode = true;

	private String textToWrite = "";

	public NearField(Form form) {
		form.nearField = this;
	}

	public void ReadMode(boolean readMode) {
		this.readMode = readMode;
	}

	public void TextToWrite(String text) {
		textToWrite = text;
	}

	public void TagRead(String message) {
		EventDispatcher.dispatchEvent(this, "TagRead", message);
	}

	public void TagWritten() {
		EventDispatcher.dispatchEvent(this, "TagWritten");
	}

	/** In read mode raises TagRead with the tag's first text; else writes TextToWrite onto the tag. */
	void tagPresented(Intent intent) {
		if (!NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())
				&& !NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
			return;
		}
		if (!readMode) {
			NdefMessage message = new NdefMessage(NdefRecord.createTextRecord(null, textToWrite));
			intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});
			TagWritten();
			return;
		}
		Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
		for (Parcelable message : messages == null ? new Parcelable[0] : messages) {
			for (NdefRecord record : ((NdefMessage) message).getRecords()) {
				if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
					TagRead(text(record.getPayload()));
					return;
				}
			}
		}
	}

	// A text record's payload: a status byte (bit 7 set for UTF-16, the low six bits the length
	// of the language code), the language code, then the text.
	private static String text(byte[] payload) {
		int start = 1 + (payload[0] & 0x3f);
		return new String(payload, start, payload.length - start,
				(payload[0] & 0x80) != 0 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
	}
}
