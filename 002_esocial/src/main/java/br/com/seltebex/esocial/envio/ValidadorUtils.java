/*
 * Static validation helpers and code lists for checking form fields against fixed sets of
 * category, registration-type and termination codes. The constant lists are plain string sets that
 * callers test membership in, usually through possuiValor. The string helpers layer on each other:
 * preenchido with bounds calls tamanhoValido, which combines maiorTamanhoMax and menorTamanhoMin.
 * converte turns lists of table models into lists of their code strings, so those codes can be
 * checked with the same membership helpers.
 */
package br.com.seltebex.esocial.envio;

import br.com.seltebex.esocial.model.comum.cbo.CboOcupacaoModel;
import br.com.seltebex.esocial.model.tabelas.tabela01.Tabela01Model;
import br.com.seltebex.esocial.model.tabelas.tabela02.Tabela02Model;
import br.com.seltebex.esocial.model.tabelas.tabela03.Tabela03Model;
import br.com.seltebex.esocial.model.tabelas.tabela05.Tabela05Model;
import br.com.seltebex.esocial.model.tabelas.tabela06.Tabela06Model;
import br.com.seltebex.esocial.model.tabelas.tabela07.Tabela07Model;
import br.com.seltebex.esocial.model.tabelas.tabela13.Tabela13Model;
import br.com.seltebex.esocial.model.tabelas.tabela14.Tabela14Model;
import br.com.seltebex.esocial.model.tabelas.tabela15.Tabela15Model;
import br.com.seltebex.esocial.model.tabelas.tabela17.Tabela17Model;
import br.com.seltebex.esocial.model.tabelas.tabela18.Tabela18Model;
import br.com.seltebex.esocial.model.tabelas.tabela19.Tabela19Model;
import br.com.seltebex.esocial.model.tabelas.tabela20.Tabela20Model;
import br.com.seltebex.esocial.model.tabelas.tabela21.Tabela21Model;
import br.com.seltebex.esocial.model.tabelas.tabela24.Tabela24Model;
import br.com.seltebex.esocial.model.tabelas.tabela25.Tabela25Model;
import br.com.seltebex.esocial.model.tabelas.tabela26.Tabela26Model;
import br.com.seltebex.esocial.model.tabelas.tabela27.Tabela27Model;
import br.com.seltebex.esocial.model.tabelas.tabela28.Tabela28Model;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class ValidadorUtils {

	public static final List<String> COD_CATEGORIA_EMPREGADO = 
			Arrays.asList("101", "102", "103", "104", "105", "106", "107", "108", "111");
	public static final List<String> COD_CATEGORIA_AGENTE_PUBLICO = 
			Arrays.asList("201", "202");
	public static final List<String> COD_CATEGORIA_AVULSO = 
			Arrays.asList("301", "302", "303", "304", "305", "306", "307", "308", "309", "310", "311", "312", "313");
	
	public static final String TIPO_INSCRICAO_CNPJ = "1";
	public static final String TIPO_INSCRICAO_CPF = "2";
	public static final String TIPO_INSCRICAO_CAEPF = "3";
	public static final String TIPO_INSCRICAO_CNO = "4";
	public static final String TIPO_INSCRICAO_CGC = "5";
	public static final String TIPO_INSCRICAO_CEI = "6";
	
	/**
	 * Holds the registration types "1", "3" and "4" by reference to the constants above, so those
	 * values are kept in one place.
	 */
	public static final List<String> LISTA_TIPO_INSCRICAO_LOCAL_TRAB_GERAL =
			Arrays.asList(TIPO_INSCRICAO_CNPJ, TIPO_INSCRICAO_CAEPF, TIPO_INSCRICAO_CNO);
	
	public static final List<String> LISTA_TIPO_INSCRICAO_SUCESSAO_VINC =
			Arrays.asList(TIPO_INSCRICAO_CNPJ, TIPO_INSCRICAO_CPF, TIPO_INSCRICAO_CGC, TIPO_INSCRICAO_CEI);
	
	public static final String COD_CATEG_EMPREGADO_TRABALHADOR_RURAL_POR_PEQUENO_PRAZO = "102";
	public static final String COD_CATEG_EMPREGADO_APRENDIZ = "103";
	public static final String COD_CATEG_EMPREGADO_DOMESTICO = "104";
	public static final String COD_CATEG_TRABALHADOR_TEMPORARIO = "106";
	public static final String COD_CATEG_EMPREGADO_CONTRATO_TRABALHO_INTERMITENTE = "111";

	
	public static final String COD_CATEG_SERVIDOR_PUBLICO_OCUPANTE_CARGO_EXCLUSIVO_COMISSAO = "302";
	

	/**
	 * Holds the same codes as COD_CATEGORIA_EMPREGADO except "104", which is
	 * COD_CATEG_EMPREGADO_DOMESTICO.
	 */
	public static final List<String> LISTA_CODIGOS_INVALIDOS_TP_REG_PREV = 
			Arrays.asList("101", "102", "103", "105", "106", "107", "108", "111");
	
	/**
	 * This list and COD_CATEGORIA_SEM_VINCULO share no code, and between them they hold every code
	 * from "301" to "313" in COD_CATEGORIA_AVULSO.
	 */
	public static final List<String> COD_CATEGORIA_COM_VINCULO = 
			Arrays.asList("101", "102", "103", "104", "105", "106", "107", "108", "111", "301", "302", "303", "306", "307", "309", "310", "312");
	public static final List<String> COD_CATEGORIA_SEM_VINCULO = 
			Arrays.asList("201", "202", "304", "305", "308", "311", "313", "401", "410", "501", "701", "711", "712", "721", "722", "723", "731", "734", "738", "741", "751", "761", "771", "781", "901", "902", "903", "904", "906");

	/**
	 * Holds the same seventeen codes as LISTA_CATEGORIA_LIBERADO_ENVIO_LOCAL_TRAB_GERAL, but as a
	 * separate list, so editing one leaves the other unchanged.
	 */
	public static final List<String> COD_CATEGORIA_OBRIGATORIEDADE_LOCAL_TRAB_GERAL =
			Arrays.asList("201", "202", "304", "305", "401", "410", "721", "722", "723", "731", "734", "738", "761", "771", "901", "902", "906");
	
	public static final List<String> MOTIVO_DESLIGAMENTO_SUCESSAO_VINC = 
			Arrays.asList("11", "12", "13", "28", "29", "37", "43");
	public static final List<String> LISTA_TIPO_INSCRICAO_SUCESSAO_VINC_DESLIGAMENTO =
			Arrays.asList(TIPO_INSCRICAO_CNPJ, TIPO_INSCRICAO_CPF);
	
	public static final String MOTIVO_DESLIGAMENTO_TRANSF_TIT_EMP_DOM_MESMO_REPR_FAMILIAR = "34";
	public static final String MOTIVO_DESLIGAMENTO_MUDANÇA_CPF = "36";
	/**
	 * Contains every code in MOTIVO_DESLIGAMENTO_SUCESSAO_VINC, plus "34" and "36", which are the
	 * two single-motive constants above.
	 */
	public static final List<String> LISTA_MOTIVO_DESLIGAMENTO_NAO_PREENCHER_IND_PDV =
			Arrays.asList("10", "11", "12", "13", "28", "29", "30", "34", "36", "37", "40", "43", "44");
	
	public static final String COD_CATEG_CONTRIBUINTE_INDIVIDUAL_DIRETOR_NAO_EMPREGADO_COM_FGTS = "721";
		
	public static List<String> LISTA_CODIGOS_VALIDOS_PENSAO_ALIM = Arrays.asList("201", "202", "721");
	
	public static List<String> LISTA_COD_CATEG_INFO_TRAB_CEDIDO_CONT_SEM_VINCULO = Arrays.asList("305", "410"); 

	public static String SERVIDOR_PUBLICO_INDICADO_CONSELHO_ORGAO_DELIBERATIVO_CONDICAO_REPRESENTANTE_GOVERNO_ADMINISTRACAO_PUBLICA = "305";
	
	public static String SERVIDOR_PUBLICO_EXERCENTE_MANDATO_ELETIVO_INCLUSIVE_EXERCICIO_CARGO_COMISSAO = "304";
	
	public static final List<String> LISTA_CATEGORIA_LIBERADO_ENVIO_LOCAL_TRAB_GERAL =
			Arrays.asList("201", "202", "304", "305", "401", "410", "721", "722", "723", "731", "734", "738", "761", "771", "901", "902", "906");
	
	/**
	 * Made up of COD_CATEGORIA_EMPREGADO, COD_CATEGORIA_AGENTE_PUBLICO, every code in
	 * COD_CATEGORIA_AVULSO, and "731", "734" and "738".
	 */
	public static final List<String> COD_CATEG_AG_NOCIVO =
			Arrays.asList("101", "102", "103", "104", "105", "106", "107", "108", "111", "201", "202", "301", "302", "303", "304", "305", "306", "307", "308", "309", "310", "311", "312", "313", "731", "734", "738");

	public static final List<String> COD_CATEG_AG_NOCIVO_CEDIDO =
			Arrays.asList("401", "410");

	/**
	 * Answers false for a null value, a null list or an empty list, and otherwise checks by
	 * equals, so possuiValor("102", COD_CATEGORIA_EMPREGADO) is true while possuiValor("999",
	 * COD_CATEGORIA_EMPREGADO) is false.
	 */
	public static <T> boolean possuiValor(T valorParaVerificacao, List<T> listaValores) {
		
		if(valorParaVerificacao == null || listaValores == null || listaValores.isEmpty()) {
			return false;
		}
		
		// Stops at the first match, so duplicates in the list don't change the answer.
		for (T codigo : listaValores) {
			if(codigo.equals(valorParaVerificacao)) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Answers false when the list is null or empty or the number is null or blank, before any
	 * getNrOcupacao call is made.
	 */
	public static boolean possuiCbo(String nrOcupacao, List<CboOcupacaoModel> listaCbo) {
		if(listaCbo == null || listaCbo.isEmpty() || nrOcupacao == null || nrOcupacao.isBlank()) {
			return false;
		}
		
		// Collects every entry whose number equals nrOcupacao exactly, with no trimming or digit
		// filtering, and then treats a non-empty result as found.
		List<CboOcupacaoModel> listaFiltrada = listaCbo
				.stream()
				.filter(cbo -> cbo.getNrOcupacao().equals(nrOcupacao))
				.collect(Collectors.toList());
		
		return (listaFiltrada != null && !listaFiltrada.isEmpty());
	}
	
	/**
	 * Null and blank input is returned unchanged rather than reduced, so "  " stays "  ".
	 * Otherwise every run of non-digits is removed, so "12.345/0001-9" becomes "1234500019".
	 */
	public static String filtroSomenteNumeros(String valor) {
		if (valor == null || valor.isBlank()) {
			return valor;
		}
		
		return valor.replaceAll("\\D+","");
	}
	
	/**
	 * Is true only when every character is a digit and there is at least one, so "0042" is true
	 * and "12a" or "" are false.
	 */
	public static boolean somenteNumeros(String valor)	{
		if (valor == null || valor.isBlank()) {
			return false;
		}
		
	    return valor.matches("^\\d+$");
	}

	public static boolean preenchido(String valor) {
		if (valor == null || valor.isBlank()) {
			return false;
		}

		return true;
	}

	/**
	 * Checks for content first, then checks the length inclusively through tamanhoValido. With min
	 * 2 and max 5, "abc" (length 3) and "abcde" (length 5) pass, and "abcdef" fails.
	 */
	public static boolean preenchido(String valor, Integer min, Integer max) {
		if (valor == null || valor.isBlank()) {
			return false;
		}

		if (!tamanhoValido(valor, min, max)) {
			return false;
		}

		return true;
	}

	/**
	 * Both bounds are inclusive, because the length is rejected only when it is strictly above max
	 * or strictly below min.
	 */
	public static boolean tamanhoValido(String valor, Integer min, Integer max) {
		return (!maiorTamanhoMax(valor, max) && !menorTamanhoMin(valor, min));
	}

	public static boolean maiorTamanhoMax(String valor, Integer max) {
		if (valor.length() > max) {
			return true;
		}

		return false;
	}
	
	public static boolean menorTamanhoMin(String valor, Integer min) {
		if (valor.length() < min) {
			return true;
		}
		
		return false;
	}

	/**
	 * A text that is not a number counts as out of range. Both bounds are inside the range.
	 */
	public static boolean numeroForaDaFaixa(String valor, double min, double max) {
		// Double.parseDouble accepts forms such as "1e3" and surrounding spaces, so " 1e3 " is
		// read as 1000 and with a range of 0 to 999 it counts as out of range.
		try {
			double numero = Double.parseDouble(valor);
			return numero < min || numero > max;
		} catch (NumberFormatException e) {
			return true;
		}
	}

	/**
	 * Treats an enum constant named NAO_ENUMERADO as empty, whatever its enum type, by comparing
	 * its name.
	 */
	public static boolean preenchido(Enum<?> valor) {
		if (valor != null && !valor.name().equals("NAO_ENUMERADO")) {
			return true;
		}

		return false;
	}
	
	/**
	 * Returns a new ArrayList that keeps the input order. The list is empty when listaModel is
	 * null or empty, or when clazz matches none of the model types below.
	 */
	public static <T> List<String> converte(
			Class<T> clazz,
			List<T> listaModel) {
		List<String> lista = new ArrayList<>();
		
		if (listaModel == null || listaModel.isEmpty()) {
			return lista;
		}
		
		// Each branch compares class names and then casts every element, so the elements must be
		// of the type that clazz names. Only one branch can match a given clazz.
		if (clazz.getName().equals(Tabela01Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela01Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela02Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela02Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela03Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela03Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela05Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela05Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela06Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela06Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela07Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela07Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela13Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela13Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela14Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela14Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela15Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela15Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela17Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela17Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela18Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela18Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela19Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela19Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela20Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela20Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela21Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela21Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela24Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela24Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela25Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela25Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela26Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela26Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela27Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela27Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela28Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela28Model) reg).getCodigo()));
		}
		
		if (clazz.getName().equals(Tabela37Model.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((Tabela37Model) reg).getCodigo()));
		}
		
		// For CBO models the collected value is the occupation number instead of getCodigo.
		if (clazz.getName().equals(CboOcupacaoModel.class.getName())) {
			listaModel.stream().forEach(reg -> lista.add(((CboOcupacaoModel) reg).getNrOcupacao()));
		}
		
		return lista;
	}

	/**
	 * A registered value of "12345678" matches "12345678000199". An empty cnpjsCadastrados list
	 * always gives false.
	 */
	public static boolean possuiCnpj(String cnpj, List<String> cnpjsCadastrados) {

		// Considera encontrado quando o CNPJ informado começa com um dos cadastrados
		for (String cnpjCadastrado : cnpjsCadastrados) {
			if (cnpj.startsWith(cnpjCadastrado))
				return true;
		}

		return false;
	}
	
	/**
	 * Returns true only for "1" (TIPO_INSCRICAO_CNPJ) or "2" (TIPO_INSCRICAO_CPF). Null, blank and
	 * every other type give false, which for non-null input matches a possuiValor check against
	 * LISTA_TIPO_INSCRICAO_SUCESSAO_VINC_DESLIGAMENTO.
	 */
	public static boolean tipoInscricaoEhCnpjOuCpf(String tpInsc) {
		if (!preenchido(tpInsc)) {
			return false;
		}

		if (!tpInsc.equals(TIPO_INSCRICAO_CNPJ) && !tpInsc.equals(TIPO_INSCRICAO_CPF)) {
			return false;
		}

		return true;
	}

}
