package com.jalvovik.kotakbankupi.network;

import java.io.IOException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;

/**
 * Manual certificate pinning.
 * Opens its own SSL connection to the server and confirms that the hashes of the
 * served certificates match the known pins.
 *
 */
public class SslPinChecker {
	
	private static String pins="36 79 CA 35 66 87 72 30 4D 30 A5 FB 87 3B 0F A7 7B B7 0D 54";
	private static String host="app.server.example";
	private static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
	private static boolean verified=false;
	static int attempts=0;

	private static String toHex(byte[] bytes) {
		final int length = bytes.length;
		final StringBuilder builder = new StringBuilder((length * 3) - 1);
		for (int index = 0; index < length; index++) {
			if (index > 0) {
				builder.append(' ');
			}
			builder.append(hexDigits[(bytes[index] >> 4) & 0xf]);
			builder.append(hexDigits[bytes[index] & 0xf]);
		}
		return builder.toString();
	}
	
	/**
	 * @param val
	 * Set to true when the known host name is found in a certificate subject.
	 */
	private static void setVerified(boolean val){
		verified=val;
	}
	
	/**
	 * @return 
	 * true once the known host name was found in the subject of a checked certificate.
	 */
	private static boolean isVerified(){
		return verified;
	}

	/**
	 * @param urlTest String url to initialize
	 * @return true if connection was successful and has verified certificates
	 */
	public static synchronized boolean verifyUrl(String urlTest){
		boolean ret=false;
		try {
			attempts++;
			String[] certhashes = getCertHashes(urlTest);
			String[] pinHashes=pins.split("\\|");
			for (String certhash : certhashes) {
				for (int j=0;j<pinHashes.length;j++){
					if (pinHashes[j].equalsIgnoreCase(certhash) && isVerified()){
						ret=true;
						return ret;
					}
				}
			}
		}catch (Exception ex){
			ex.printStackTrace();
			// retry while fewer than three attempts have been made
			if(attempts<3){
				ret = verifyUrl(urlTest);
			}
		} finally {
			attempts=0;
		}
		return ret;
	}
	
	private static String[] getCertHashes(String urlTest)
			throws IOException, NoSuchAlgorithmException,
			CertificateEncodingException {
		URL url = new URL(urlTest);
		HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
		try {
		con.setConnectTimeout(10000);//10 sec
		con.connect();
		java.security.cert.Certificate[] certs = con.getServerCertificates();
		String hashes[] = new String[certs.length];
		MessageDigest sha1 = MessageDigest.getInstance("SHA1");
		for (int i = 0; i < certs.length; i++) {
			sha1.update(certs[i].getEncoded());
			hashes[i] = toHex(sha1.digest());
			X509Certificate x509cert =  (X509Certificate) certs[i];
			String subject = x509cert.getSubjectDN().toString();
			if (subject.indexOf(host)!=-1){
				setVerified(true);
			}
		}
		return hashes;
		} finally {
			con.disconnect();
		}
	}


}
