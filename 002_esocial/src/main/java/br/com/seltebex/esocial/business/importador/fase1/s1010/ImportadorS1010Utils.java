/*
 * Checks that a rubrica table id follows the required pattern before a download import; null or
 * blank ids pass.
 */
package br.com.seltebex.esocial.business.importador.fase1.s1010;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImportadorS1010Utils {

	/**
	 * Whole-string match: EQS- then exactly four digits, so EQS-0123 passes and EQS-12 fails.
	 */
	private static final String PADRAO_IDE_TAB_RUBR = "EQS-\\d{4}";
	public static boolean verificarSeIdeTabRubEstaNoPadrao(String ideTabRubr) {
		if (ideTabRubr == null || ideTabRubr.isBlank()) {
			return true;
		}
		
        Pattern pattern = Pattern.compile(PADRAO_IDE_TAB_RUBR);
        Matcher matcher = pattern.matcher(ideTabRubr);
        return matcher.matches();
	}
	
}
