/*
 * Static helpers for building and validating eSocial data. They build the event identifier from
 * the employer's registration, a timestamp and a batch counter, and they convert periods between
 * yyyyMM integers and "yyyy-MM" strings. Other helpers format dates and decimals, compare lists
 * and sets, gzip strings to bytes and back, write files into an HTTP response, and return
 * EsMensagens for validations. The period helpers chain formatarDataEsocial, then
 * montarPeriodoPelaData, then montarPeriodoComoInteiroPelaData. The current competency from
 * getCompetenciaGeralAtual feeds the inclusion, alteration and rectification checks. No state is
 * held, and the private constructor blocks instantiation.
 */
package br.com.seltebex.esocial.envio.configuracao;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.comum.base.BaseModelPrincipal;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.model.Arquivo;
import br.com.seltebex.utils.tratamento.TrataData;

import com.google.gson.GsonBuilder;

import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.swing.text.MaskFormatter;

public class ComunsEsocial {

	/**
	 * Width the registration number is forced to inside the identifier: shorter values are
	 * right-padded with zeros, longer ones truncated.
	 */
	private static final Integer TAMANHO_MAXIMO_CNPJ_CPF = 14;

	/**
	 * Width of the batch counter in the identifier, left-padded: 42 becomes "00042", and 123456 is
	 * cut to "12345".
	 */
	private static final Integer TAMANHO_MAXIMO_CONTADOR_LOTE = 5;

	private static final String PREFIXO_IDENTIFICADOR_ESOCIAL = "ID";

	private static final int BUFFER_SIZE = 8192;

	/**
	 * Bounds for competencies: the numeric ones use the yyyyMM integer form and the strings use
	 * the "yyyy-MM" form, so 190012 matches "1900-12".
	 */
	public static final Integer MAXIMA_COMPETENCIA_ANUAL_FINAL_NUMERICO = 9999;

	public static final Integer MAXIMA_COMPETENCIA_FINAL_NUMERICO = 999912;

	public static final Integer MINIMA_COMPETENCIA_INICIAL_NUMERICO = 190012;

	public static final String MAXIMA_COMPETENCIA_FINAL_STRING = "9999-12";

	public static final String MINIMA_COMPETENCIA_INICIAL_STRING = "1900-12";

	private ComunsEsocial() {}

	/**
	 * Concatenates "ID", the registration type, the number padded to 14 characters, a
	 * yyyyMMddHHmmss timestamp and the counter padded to 5 digits. With a one-character type the
	 * result is 2+1+14+14+5 = 36 characters long.
	 */
	public static String criarIdentificadorEsocial(ConfiguracaoModel configuracao, Date dataAtual, int contadorLote) {
		String retorno = PREFIXO_IDENTIFICADOR_ESOCIAL;
		retorno += configuracao.getTipoInscricao();
		retorno += completarComZerosADireitaGarantindoTamanho(configuracao.getNumeroInscricao(),
		        TAMANHO_MAXIMO_CNPJ_CPF);
		// A new formatter is created per call because SimpleDateFormat is not thread-safe; it uses
		// the JVM default time zone.
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
		retorno += fmt.format(dataAtual);
		retorno += completarComZerosAEsquerdaGarantindoTamanho(TAMANHO_MAXIMO_CONTADOR_LOTE, contadorLote);
		return retorno;
	}

	/**
	 * Pads on the right, so "123" with size 5 gives "12300"; a longer value is truncated to its
	 * first tamanho characters instead.
	 */
	public static String completarComZerosADireitaGarantindoTamanho(String valor, int tamanho) {
		String retorno = valor;
		if (retorno.length() > tamanho) {
			return retorno.substring(0, tamanho);
		}

		while (retorno.length() < tamanho) {

			retorno += "0";
		}
		return retorno;
	}

	/**
	 * Converts the int with Integer.toString and delegates to the String overload below.
	 */
	public static String completarComZerosAEsquerdaGarantindoTamanho(int tamanho, int valor) {
		return completarComZerosAEsquerdaGarantindoTamanho(tamanho, Integer.toString(valor));
	}

	/**
	 * Pads on the left, so "7" with size 4 gives "0007"; a longer value keeps only its leading
	 * tamanho characters.
	 */
	public static String completarComZerosAEsquerdaGarantindoTamanho(int tamanho, String valor) {
		String retorno = valor;
		if (retorno.length() > tamanho) {
			return retorno.substring(0, tamanho);
		}

		while (retorno.length() < tamanho) {
			retorno = "0" + retorno;
		}
		return retorno;
	}

	public static String formatarPeriodo(Integer periodo) {
		if (periodo != null) {
			return formatarPeriodo(periodo.toString());
		}
		return null;
	}

	/**
	 * Only a six-character input is converted, so "190012" becomes "1900-12"; null or any other
	 * length returns null.
	 */
	public static String formatarPeriodo(String periodo) {
		if (periodo != null && periodo.length() == 6) {
			StringBuilder retorno = new StringBuilder();
			retorno.append(periodo.substring(0, 4));
			retorno.append("-");
			retorno.append(periodo.substring(4));
			return retorno.toString();
		}
		return null;
	}

	/**
	 * Returns the later of the given start period and the period of the configuration's
	 * first-phase date. If only one of them is present, that one is used, and if both are null the
	 * result is null. Example: a given 190012 and a larger first-phase period return the
	 * first-phase period. A null first-phase date falls back to inicioVigencia.
	 */
	public static Integer retornarInicioVigenciaPrimeiraFase(Integer inicioVigencia, ConfiguracaoModel configuracao) {
		if (inicioVigencia != null && configuracao == null) {
			return inicioVigencia;
		} else if (inicioVigencia == null && configuracao != null) {
			return montarPeriodoComoInteiroPelaData(configuracao.getDataPrimeiraFase());
		} else if (inicioVigencia != null && configuracao != null) {
			Integer periodo = montarPeriodoComoInteiroPelaData(configuracao.getDataPrimeiraFase());
			if (periodo != null && periodo > inicioVigencia) {
				return periodo;
			} else {
				return inicioVigencia;
			}
		}
		return null;
	}

	/**
	 * Removes the hyphen from the "yyyy-MM" string and parses it, so "1900-12" becomes 190012.
	 */
	public static Integer montarPeriodoComoInteiroPelaData(Date data) {
		String periodo = montarPeriodoPelaData(data);
		if (periodo != null) {
			periodo = periodo.replace("-", "");
			return Integer.parseInt(periodo);
		}
		return null;
	}

	/**
	 * Takes the first seven characters of the yyyy-MM-dd form, which is the year and the month.
	 */
	public static String montarPeriodoPelaData(Date data) {
		if (data != null) {
			return formatarDataEsocial(data).substring(0, 7);
		}
		return null;
	}

	public static String formatarDataEsocial(Date data) {
		if (data != null) {
			return new SimpleDateFormat("yyyy-MM-dd").format(data);
		}
		return null;
	}

	/**
	 * String.format follows the default locale, which may use a comma as the decimal separator, so
	 * commas are replaced with dots. Example: 1234.5 gives "1234.50". The %f conversion adds no
	 * grouping separators.
	 */
	public static String formatarValorEsocial(Double valor) {
		if (valor == null) {
			return null;
		}
		String retorno = String.format("%.2f", valor);
		retorno = retorno.replaceAll(",", ".");
		return retorno;
	}

	/**
	 * Same as the method above but with a variable precision; %f rounds half-up, so 1234.5 with 0
	 * places gives "1235".
	 */
	public static String formatarValorEsocialInformandoCadasDecimais(Double valor, int qtdaCasasDecimais) {
		if (valor == null) {
			return null;
		}
		String retorno = String.format("%." + qtdaCasasDecimais + "f", valor);
		retorno = retorno.replaceAll(",", ".");
		return retorno;
	}

	/**
	 * Only hyphens are removed: "206-2" becomes "2062".
	 */
	public static String removerMascaraNaturezaJuridica(String naturezaJuridica) {
		if (naturezaJuridica != null) {
			naturezaJuridica = naturezaJuridica.replaceAll("-", "");
		}
		return naturezaJuridica;
	}

	/**
	 * A null value produces no errors. The length and membership checks run independently, so one
	 * value can add both messages.
	 */
	public static EsMensagens validarTamanhoEValor(String valor, List<OpcaoParaSelect> valoresValidos,
	        Integer tamanhoMaximo, String nomeCampo) {
		EsMensagens esMensagens = new EsMensagens();
		if (valor != null) {
			if (valor.length() > tamanhoMaximo) {
				esMensagens.adicionarNovoErro("Tamanho máximo excedido no campo " + nomeCampo + ".");
			}

			if (!valorValido(valor, valoresValidos)) {
				esMensagens.adicionarNovoErro("Valor incorreto no campo " + nomeCampo + ".");
			}
		}
		return esMensagens;
	}

	/**
	 * Calls equals on each option's value, so a null valor simply never matches; an empty list
	 * always returns false.
	 */
	public static boolean valorValido(String valor, List<OpcaoParaSelect> valoresValidos) {
		for (OpcaoParaSelect valorValido : valoresValidos) {
			if (valorValido.getValor().equals(valor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Converts to double before formatting, so digits beyond double precision can be lost. A null
	 * BigDecimal fails here rather than reaching the null check of the Double overload.
	 */
	public static String formatarValorEsocial(BigDecimal valor) {
		return formatarValorEsocial(valor.doubleValue());
	}

	public static String formatarValorEsocialInformandoCadasDecimais(BigDecimal valor, int qtdaCasasDecimais) {
		return formatarValorEsocialInformandoCadasDecimais(valor.doubleValue(), qtdaCasasDecimais);
	}

	/**
	 * Any parse failure, including a malformed string or null, is caught and returns null instead
	 * of throwing.
	 */
	public static UUID converteChaveAcesso(String chaveAcesso) {
		try {
			return UUID.fromString(chaveAcesso);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns true only if every field declared on the runtime class is null; inherited fields are
	 * not inspected. Primitive fields come back boxed and therefore never null, so any primitive
	 * field makes the result false. A field that cannot be read is logged and treated as null.
	 */
	public static <T> boolean verificarCamposDaClasseSaoNulos(T instancia) {

		if (instancia == null) {
			return true;
		}

		Field[] atributos = instancia.getClass().getDeclaredFields();

		for (Field field : atributos) {
			field.setAccessible(true);
			Object objeto = null;
			try {
				objeto = field.get(instancia);
			} catch (IllegalArgumentException | IllegalAccessException e) {
				e.printStackTrace();
			}
			if (objeto != null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The current month as a yyyyMM integer, taken from the TrataData clock.
	 */
	public static Integer getCompetenciaGeralAtual() {
		return montarPeriodoComoInteiroPelaData(TrataData.getAgoraCalendar().getTime());

	}

	/**
	 * Uses compareTo, so scale is ignored: 1.0 and 1.00 are equal here, while BigDecimal.equals
	 * would say they differ.
	 */
	public static boolean igual(BigDecimal b1, BigDecimal b2) {
		if (b1 == b2) {
			return true;
		}

		if ((b1 == null) || (b2 == null)) {
			return false;
		}

		return b1.compareTo(b2) == 0;
	}

	/**
	 * Removes each list's elements from a copy of the other, so order and repetition are ignored:
	 * [a, a, b] and [a, b] count as equal.
	 */
	public static <T> boolean verificarListasContemMesmosValores(List<T> lista1, List<T> lista2) {
		if (lista1 == lista2) {
			return true;
		}

		if ((lista1 == null) || (lista2 == null)) {
			return false;
		}

		List<T> listaA = new ArrayList<>();
		listaA.addAll(lista1);
		listaA.removeAll(lista2);

		List<T> listaB = new ArrayList<>();
		listaB.addAll(lista2);
		listaB.removeAll(lista1);

		return listaA.isEmpty() && listaB.isEmpty();
	}

	/**
	 * Returns the elements of lista2 that are absent from lista1. When both are the same reference
	 * the result is null, not an empty list. When lista1 is null, lista2 itself is returned
	 * without being copied.
	 */
	public static <T> List<T> retornarListaSemValoresLista1(List<T> lista1, List<T> lista2) {
		if (lista1 == lista2) {
			return null;
		}

		if (lista1 == null) {
			return lista2;
		}

		if (lista2 == null) {
			return null;
		}

		List<T> listaA = new ArrayList<>();
		listaA.addAll(lista2);
		listaA.removeAll(lista1);
		return listaA;

	}

	/**
	 * Sends the whole byte array as an attachment without setting a content type. An IOException
	 * is printed and swallowed, so the caller does not see the failure. A null arquivo does
	 * nothing.
	 */
	public static void colocarArquivoNoResponse(Arquivo arquivo, HttpServletResponse response) {
		if (arquivo != null) {
			try {
				response.setHeader("Content-Disposition", "attachment; filename=" + arquivo.getNomeArquivo());
				response.setHeader("Pragma", "no-cache");
				response.setHeader("Expires", "0");
				response.setContentLength(arquivo.getConteudoArquivo().length);
				response.getOutputStream().write(arquivo.getConteudoArquivo(), 0, arquivo.getConteudoArquivo().length);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Headers and the length are set before the body is written, because they cannot change once
	 * output starts. The file is copied in 8192-byte chunks, so it is never held in memory whole.
	 * A missing path or a directory gets a 404 that includes the name.
	 */
	public static void colocarArquivoStreamNoResponse(String nomeArquivo, File arquivo,
	        HttpServletResponse response) throws IOException {
		if (arquivo != null && arquivo.exists() && arquivo.isFile()) {
			response.setHeader("Content-Disposition", "attachment; filename=" + nomeArquivo);
			response.setHeader("Pragma", "no-cache");
			response.setHeader("Expires", "0");
			response.setContentType("application/octet-stream");
			response.setContentLengthLong(arquivo.length());

			try (FileInputStream fis = new FileInputStream(arquivo)) {
				byte[] buffer = new byte[BUFFER_SIZE];
				int bytesRead;
				while ((bytesRead = fis.read(buffer)) != -1) {
					response.getOutputStream().write(buffer, 0, bytesRead);
				}
				response.getOutputStream().flush();
			}
		} else {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "Arquivo não encontrado: " + nomeArquivo);
		}
	}

	/**
	 * The start date is moved to midnight before the comparison, and SIM is returned only when it
	 * falls strictly before ConstanteDoLayout.SEGUNDA_FASE. A null date gives NAO.
	 */
	public static SimNaoType resolveCadIni(Date dtInicio) {
		if (dtInicio == null) {
			return SimNaoType.NAO;
		} else {
			Date dataInicio = TrataData.ajustaHoraParaZeroHoras(dtInicio);
			if (dataInicio.before(ConstanteDoLayout.SEGUNDA_FASE)) {
				return SimNaoType.SIM;
			} else {
				return SimNaoType.NAO;
			}
		}
	}

	/**
	 * Subtracts one month from the current yyyyMM; January rolls back to December of the previous
	 * year, so 190101 gives 190012.
	 */
	public static Integer getCompetenciaGeralMesAnterior() {
		String periodo = montarPeriodoPelaData(TrataData.getAgoraCalendar().getTime());
		if (periodo != null) {
			periodo = periodo.replace("-", "");
			int ano = Integer.valueOf(periodo.substring(0, 4));
			int mes = Integer.valueOf(periodo.substring(4, 6));
			mes = mes - 1;
			if (mes == 0) {
				ano = ano - 1;
				mes = 12;
			} else if (mes == 13) {
				ano = ano + 1;
				mes = 1;
			}

			return (ano * 100) + mes;
		}
		return null;
	}

	/**
	 * The four checks below classify an operation. No stored model means an inclusion. A stored
	 * model whose start equals the current competency means a rectification: of the inclusion
	 * without an alteration date, of the alteration with one. A start in another competency means
	 * an alteration.
	 */
	public static boolean inclusao(BaseModelPrincipal model) {
		return model == null;
	}

	public static boolean retificacaoInclusao(BaseModelPrincipal model, Date dtAlteracao) {
		if (model != null) {
			// equals against the Integer competency matches only when getDataInicio returns an
			// Integer of the same value.
			if (model.getDataInicio().equals(getCompetenciaGeralAtual()) && dtAlteracao == null) {
				return true;
			}
		}
		return false;
	}

	public static boolean alteracao(BaseModelPrincipal model) {
		if (model != null) {
			if (!model.getDataInicio().equals(getCompetenciaGeralAtual())) {
				return true;
			}
		}
		return false;
	}

	public static boolean retificacaoAlteracao(BaseModelPrincipal model, Date dtAlteracao) {
		if (model != null) {
			if (model.getDataInicio().equals(getCompetenciaGeralAtual()) && dtAlteracao != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Blank or null input gives null; anything longer than 100 characters keeps only its first
	 * 100.
	 */
	public static String limitarString100carateres(String str) {
		if (str == null || str.isBlank()) {
			return null;
		}
		return str.length() > 100 ? str.substring(0, 100) : str;
	}

	public static String formatarData(Date data) {
		return TrataData.getDate(data, "dd/MM/yyyy");
	}

	/**
	 * setValueContainsLiteralCharacters(false) means the input must be the raw 11 digits without
	 * dots or the hyphen. If the value does not fit the mask, the ParseException is printed and
	 * the input is returned unchanged.
	 */
	public static String inserirMascaraCpf(String cpf) {
		if (cpf == null || cpf.isBlank()) {
			return null;
		}

		try {
			MaskFormatter mascara = new MaskFormatter("###.###.###-##");
			mascara.setValueContainsLiteralCharacters(false);
			return mascara.valueToString(cpf);

		} catch (ParseException e) {
			e.printStackTrace();
			return cpf;
		}
	}

	/**
	 * Same approach as the CPF mask, for the 14 raw digits of a CNPJ.
	 */
	public static String inserirMascaraCnpj(String cnpj) {
		if (cnpj == null || cnpj.isBlank()) {
			return null;
		}

		try {
			MaskFormatter mascara = new MaskFormatter("##.###.###/####-##");
			mascara.setValueContainsLiteralCharacters(false);
			return mascara.valueToString(cnpj);
		} catch (ParseException e) {
			e.printStackTrace();
			return cnpj;
		}
	}

	/**
	 * Null and empty lists count as the same. Otherwise the lists are compared as HashSets, so
	 * order and duplicates are ignored.
	 */
	public static <T> boolean comparaListas(List<T> lista1, List<T> lista2) {
		if (lista1 == null) {
			if (lista2 == null) {
				return true;
			} else if (lista2.isEmpty()) {
				return true;
			} else {
				return false;
			}
		}

		if (lista1.isEmpty()) {
			if (lista2 == null) {
				return true;
			} else if (lista2.isEmpty()) {
				return true;
			} else {
				return false;
			}
		}

		if (lista2 == null) {
			return false;
		}

		if (lista2.isEmpty()) {
			return false;
		}

		return new HashSet<T>(lista1).equals(new HashSet<T>(lista2));
	}

	/**
	 * Applies the same null and empty rules as the list version, then copies both sets into lists
	 * and delegates to it.
	 */
	public static <T> boolean comparaListas(Set<T> lista1, Set<T> lista2) {
		if (lista1 == null) {
			if (lista2 == null) {
				return true;
			} else if (lista2.isEmpty()) {
				return true;
			} else {
				return false;
			}
		}

		if (lista1.isEmpty()) {
			if (lista2 == null) {
				return true;
			} else if (lista2.isEmpty()) {
				return true;
			} else {
				return false;
			}
		}

		if (lista2 == null) {
			return false;
		}

		if (lista2.isEmpty()) {
			return false;
		}

		return comparaListas(new ArrayList<>(lista1), new ArrayList<>(lista2));
	}

	/**
	 * Delegates to ValidadorUtils, checking the code against its list of categories without
	 * employment ties; the method below does the same with the list of categories with ties.
	 */
	public static boolean trabalhadorSemVinculo(String codCategoria) {
		return ValidadorUtils.possuiValor(codCategoria, ValidadorUtils.COD_CATEGORIA_SEM_VINCULO);
	}

	public static boolean trabalhadorComVinculo(String codCategoria) {
		return ValidadorUtils.possuiValor(codCategoria, ValidadorUtils.COD_CATEGORIA_COM_VINCULO);
	}

	/**
	 * Decompresses gzip bytes as UTF-8. Reading line by line drops the line breaks, so multi-line
	 * content comes back joined. On an IOException, such as input that is not gzip, the result is
	 * an empty string.
	 */
	public static String descompactar(byte[] dados) {

		try (ByteArrayInputStream bis = new ByteArrayInputStream(dados);
		        GZIPInputStream gis = new GZIPInputStream(bis);
		        BufferedReader br1 = new BufferedReader(new InputStreamReader(gis, "UTF-8"))) {

			StringBuilder sb = new StringBuilder();

			String line;
			while ((line = br1.readLine()) != null) {
				sb.append(line);
			}
			br1.close();
			gis.close();
			bis.close();
			return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";

	}

	public static byte[] compactar(String dadosEnvio) {
		try (ByteArrayOutputStream bos = new ByteArrayOutputStream(dadosEnvio.length());
		        GZIPOutputStream gzip = new GZIPOutputStream(bos)) {
			gzip.write(dadosEnvio.getBytes(StandardCharsets.UTF_8));
			// Closing the gzip stream before toByteArray is required so that the gzip trailer is
			// flushed into the buffer. On an IOException the method returns null.
			gzip.close();
			byte[] compressed = bos.toByteArray();
			bos.close();
			return compressed;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Builds a Gson per call whose dates are read in dd-MM-yyyy format.
	 */
	public static <T> T recuperarObjetoDoJson(String json, Class<T> clazz) {
		return new GsonBuilder().setDateFormat("dd-MM-yyyy").create().fromJson(json, clazz);
	}

	/**
	 * Splits a yyyyMM integer, so 190012 gives "12/1900"; null gives an empty string. A value with
	 * fewer than four digits throws on the substring.
	 */
	public static String converterPeriodoEmMesBarraAno(Integer periodo) {

		if (periodo == null) {
			return "";
	}

		String periodoStr = periodo.toString();

		StringBuilder retorno = new StringBuilder();

		retorno.append(periodoStr.substring(4));
		retorno.append("/");
		retorno.append(periodoStr.substring(0, 4));
		return retorno.toString();
	}

	/**
	 * Turns a rejected registration number into an error message; an accepted one returns an empty
	 * EsMensagens.
	 */
	public static EsMensagens validarMatriculaPermitida(String matricula, String codEntidade) {
		EsMensagens esMensagens = new EsMensagens();
		if (!validarMatriculaBeneficioPermitida(matricula, codEntidade)) {
			esMensagens.adicionarNovoErro("A matrícula " + matricula + " não pode ser usada");
		}
		return esMensagens;
	}

	public static EsMensagens validarBeneficioPermitida(String nrBeneficio, String codEntidade) {
		EsMensagens esMensagens = new EsMensagens();
		if (!validarMatriculaBeneficioPermitida(nrBeneficio, codEntidade)) {
			esMensagens.adicionarNovoErro("O número do beneficio " + nrBeneficio + " não pode ser usado");
		}
		return esMensagens;
	}

	/**
	 * The value is rejected only when it equals "EQP-", then the entity code padded to four
	 * digits, then "-0". For example, codEntidade "7" rejects exactly "EQP-0007-0". Blank values
	 * or a blank entity code are accepted. A non-numeric codEntidade throws NumberFormatException.
	 */
	private static boolean validarMatriculaBeneficioPermitida(String matriculaBeneficio, String codEntidade) {
		if (matriculaBeneficio == null || matriculaBeneficio.isBlank()) {
			return true;
		}
		if (codEntidade == null || codEntidade.isBlank()) {
			return true;
		}
		StringBuilder invalido = new StringBuilder();
		invalido.append("EQP-");
		invalido.append(completarComZerosAEsquerdaGarantindoTamanho(4, Integer.parseInt(codEntidade)));
		invalido.append("-0");
		return !invalido.toString().equals(matriculaBeneficio);
	}
}
