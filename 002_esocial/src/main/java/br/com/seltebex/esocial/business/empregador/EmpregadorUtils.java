/*
 * Static, stateless helpers shared by the employer operations. They format the inscription number
 * for pending-item descriptions, copy an edit VO into a persistence model with default validity
 * bounds, and build a short validity summary for display.
 */
package br.com.seltebex.esocial.business.empregador;

import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.business.empregador.vo.edicao.EmpregadorVO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;

import java.text.ParseException;
import java.util.UUID;

import javax.swing.text.MaskFormatter;

public class EmpregadorUtils {
	
	/**
	 * Chooses a mask by length: 11, 8 or 14 characters each get their own pattern, and any other
	 * length is returned unchanged. A ParseException yields null, and a null argument fails when
	 * its length is read.
	 */
	public static String descricaoPendencia(String numeroInscricao) {
		MaskFormatter formatador = null;
		try {
			switch (numeroInscricao.length()) {
			case 11:
				formatador = new MaskFormatter("###.###.###-##");
				break;
			case 8:
				formatador = new MaskFormatter("##.###.###");
				break;
			case 14:
				formatador = new MaskFormatter("##.###.###/####-##");
				break;
			default: 
				return numeroInscricao;
			}
			// With literals excluded, the raw digits fill only the # slots. For example,
			// "12345678901" becomes "123.456.789-01".
			formatador.setValueContainsLiteralCharacters(false);
		    return formatador.valueToString(numeroInscricao);
		} catch (ParseException e) {
			e.printStackTrace();
		}		
		return null;		
	}
	
	public static String descricaoPendencia (ConfiguracaoModel configuracao) {
		return descricaoPendencia(configuracao.getNumeroInscricao());
	}
	
	public static EmpregadorModel popularModelPeloVo(EmpregadorVO vo, UUID idCliente) {		
		return popularModelPeloVo(null, vo, idCliente);
	}
	
	public static EmpregadorModel popularModelPeloVo(EmpregadorModel model, EmpregadorVO vo, UUID idCliente) {
		if (model == null) {
			model = new EmpregadorModel();
		}
		// Missing bounds become the open maximum end and the minimum start, so the model always
		// leaves here with both set.
		if (vo.getFimValid() == null) {
			model.setFimValid(ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		} else {
			model.setFimValid(vo.getFimValid());
		}
		if (vo.getIniValid() == null) {
			model.setIniValid(ConstantesCompetencia.MINIMA_COMPETENCIA_INICIAL_NUMERICO);
		} else {
			model.setIniValid(vo.getIniValid());
		}
		// A new-validity start without an end gets the open maximum. The later assignment is
		// skipped in exactly that case, so this default survives.
		if (vo.getIniValidNovaValidade() != null && vo.getFimValidNovaValidade() == null) {
			model.setFimValidNovaValidade(ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		}
		model.setClassTrib(vo.getClassTrib());
		model.setIndCoop(vo.getIndCoop());
		model.setIndConstr(vo.getIndConstr());
		model.setIndDesFolha(vo.getIndDesFolha());
		// The contribution option is kept only for classifications "07" and "21". For any other
		// classification it is cleared, even if the VO carries one.
		if("07".equals(vo.getClassTrib()) || "21".equals(vo.getClassTrib())) {
			model.setIndOpcCP(vo.getIndOpcCP());	
		} else {
			model.setIndOpcCP(null);
		}
		model.setIndPorte(vo.getIndPorte());
		model.setIndOptRegEletron(vo.getIndOptRegEletron());
		model.setCnpjEFR(vo.getCnpjEFR());
		model.setDtTrans11096(vo.getDtTrans11096());
		model.setIndTribFolhaPisCofins(vo.getIndTribFolhaPisCofins());
		model.setIndTribFolhaPisPasep(vo.getIndTribFolhaPisPasep());
		model.setIndPertIRRF(vo.getIndPertIRRF());
		model.setIdeMinLei(vo.getIdeMinLei());
		model.setNrCertif(vo.getNrCertif());
		model.setDtEmisCertif(vo.getDtEmisCertif());
		model.setDtVencCertif(vo.getDtVencCertif());
		model.setNrProtRenov(vo.getNrProtRenov());
		model.setDtProtRenov(vo.getDtProtRenov());
		model.setDtDou(vo.getDtDou());
		model.setPagDou(vo.getPagDou());
		model.setIndAcordoIsenMulta(vo.getIndAcordoIsenMulta());
		model.setIniValidNovaValidade(vo.getIniValidNovaValidade());
		if (vo.getIniValidNovaValidade() == null || vo.getFimValidNovaValidade() != null) {
			model.setFimValidNovaValidade(vo.getFimValidNovaValidade());
		}
		model.setIdCliente(idCliente);	
		// Only a new model (no id yet) whose end differs from the open value is flagged as
		// manually ended. An existing model's flag is left as it was.
		if (model.getIdEmpregador() == null && model.getFimValid() != null && model.getFimValid().intValue() != ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO) {
			model.setFimValidManual(true);
		}
		return model;
	}
	
	/**
	 * Produces text such as "Início: X Término: Y  -  Excluido". The end is left out when it is
	 * open, each separator appears only after earlier text, and a null employer gives an empty
	 * string.
	 */
	public static String gerarInfoComplementar(EmpregadorModel empregador) {
		if (empregador == null) {
			return "";
		}
		
		StringBuilder resultado = new StringBuilder();
		
		if(empregador.getIniValid() != null) {
			resultado.append("Início: ");
			resultado.append(ComunsEsocial.converterPeriodoEmMesBarraAno(empregador.getIniValid()));
		}
		
		if(empregador.getFimValid() != null && empregador.getFimValid().intValue() != ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO) {
			if (resultado.length() > 0) {
				resultado.append(" ");
			}
			resultado.append("Término: ");
			resultado.append(ComunsEsocial.converterPeriodoEmMesBarraAno(empregador.getFimValid()));			
		}
		
		if(empregador.getDataExclusao() != null) {
			if (resultado.length() > 0) {
				resultado.append("  -  ");
			}
			resultado.append("Excluido");			
		}
		
		return resultado.toString();		
	}
}
