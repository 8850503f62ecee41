/*
 * Holds two constant strings for console output: a multi-line text banner framed by dashed rules,
 * and a single dashed rule on its own.
 */
package br.com.seltebex.esocial.model.atualizador.core;

public class AtualizadorBanner {
	public static final String BANNER_SELTEBEX = " ---------------------------------------------------------------- \n" +
													"  ______                   _           _                         \n" +
													" |  ____|                 (_)         | |                        \n" +
													" | |__      __ _   _   _   _   _ __   | |   __ _   _ __     ___  \n" +
													" |  __|    / _` | | | | | | | | '_ \\  | |  / _` | | '_ \\   / _ \\ \n" +
													" | |____  | (_| | | |_| | | | | |_) | | | | (_| | | | | | | (_) |\n" +
													" |______|  \\__, |  \\__,_| |_| | .__/  |_|  \\__,_| |_| |_|  \\___/ \n" +
													" -------------|_|-------------|_|--------------------------------";
	/**
	 * A dashed rule built like the banner's top border, usable as a separator by itself.
	 */
	public static final String LINHA = " ----------------------------------------------------------------";
}
