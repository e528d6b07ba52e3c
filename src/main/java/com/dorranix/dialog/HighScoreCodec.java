/*
 * Packs a score and a one-digit extra into a short string as score*1000 + (score % 66)*10 + extra.
 * The number is written in base codeChars.length(), least significant digit first. decode reverses
 * this into the static fields, which hold only the latest result.
 */
package com.dorranix.dialog;

public class HighScoreCodec {
	
	public static boolean valid;
	public static int score, extra;
    private static final String codeChars = "r3VfBnoD2kp1PmiMw9NJsFezThWZqg5yCYQl7c8dxSE4HRjKabvtIuU0LO6GXA";

    
	public static String encode(int pScore, long pExtra) {

		long input = 10 * ((pScore * 100) + (pScore % 66)) + pExtra;
		String output = "";

		while (input >= codeChars.length()) {
			int i = (int)(input % codeChars.length());
			output += codeChars.substring(i,i+1);
			input = input/codeChars.length();
		}

		output += codeChars.substring( (int)(input % codeChars.length()), (int)(input % codeChars.length()) + 1);
		return output;
	}

		
	public static void decode(String pIn) {
		valid = false;
		int input = 0;
		int multiplier = 1;
		while (pIn.length() > 0) {
			input += (codeChars.indexOf(pIn.substring(0,1)) * multiplier);
			multiplier = multiplier * codeChars.length();
			pIn = pIn.substring(1);			
		}
		
		// Example: score 5 and extra 2 encode 5052. Padded to "005052", it splits into extra 2,
		// checksum 05 and score 5, and since 5 % 66 = 5, valid is set.
		String serial = String.format("%06d", input);
		extra = Integer.parseInt(serial.substring(serial.length()-1));
		int checksum = Integer.parseInt(serial.substring(serial.length()-3, serial.length()-1));		
		score = Integer.parseInt(serial.substring(0, serial.length()-3));
						
		if (checksum == score % 66) valid = true;
		
	}
	
}
