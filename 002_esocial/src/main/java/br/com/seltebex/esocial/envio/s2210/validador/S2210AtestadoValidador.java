/*
 * Validates the medical-certificate group of an accident report and collects every problem into
 * one EsMensagens rather than stopping at the first. It checks the attendance date and time, the
 * hospitalization and leave flags, the treatment duration, the injury description against Table
 * 17, the lengths of the free-text fields and the CID code. It then appends the issuer's own
 * checks from S2210EmitenteValidador.
 */
package br.com.seltebex.esocial.envio.s2210.validador;

import br.com.seltebex.esocial.business.integracao.s2210.dto.AtestadoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.tabelas.tabela17.Tabela17Model;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;

public class S2210AtestadoValidador {

	public static EsMensagens validar(AtestadoDTO vo, Date dtAcid, SimNaoType indCatObito, List<Tabela17Model> tabela17) {

		EsMensagens esMensagens = new EsMensagens();
		if (vo == null) {
			esMensagens.adicionarNovoErro("Grupo [atestado] deve ser preenchido");
			return esMensagens;
		}

		if (vo.getDtAtendimento() == null) {
			esMensagens.adicionarNovoErro("Campo [dtAtendimento] não preenchida");
		} else if (dtAcid != null) {
			// The comparison is skipped when the accident date is unknown; an attendance equal to
			// the accident date passes because only strictly earlier values fail.
			if (vo.getDtAtendimento().before(dtAcid)) {
				esMensagens.adicionarNovoErro("Campo [dtAtendimento] deve ser igual ou posterior à data do acidente");
			}
		}
		
		// An empty time is allowed; only a filled time is format-checked.
		esMensagens.adicionar(validarHoraPreenchidaCorretamente(vo.getHrAtendimento()));

		if (!ValidadorUtils.preenchido(vo.getIndInternacao())) {
			esMensagens.adicionarNovoErro("campo [indInternacao] não preenchido");
		}

		if (vo.getDurTrat() == null) {
			esMensagens.adicionarNovoErro("Campo [durTrat] não preenchida");
		} else {
			int durTrat = vo.getDurTrat().intValue();
			// Zero is accepted, so a treatment of no days is valid, while a missing value is not.
			if (durTrat < 0 || durTrat > 9999) {
				esMensagens.adicionarNovoErro("Campo [durTrat] deve ser preenchida com um valor entre 0 e 9999");
			}
		}

		if (!ValidadorUtils.preenchido(vo.getIndAfast())) {
			esMensagens.adicionarNovoErro("Campo [indAfast] não preenchido");
		} else if (SimNaoType.SIM.equals(indCatObito) && !SimNaoType.NAO.equals(vo.getIndAfast())) {
			esMensagens.adicionarNovoErro("Campo [indAfast] deve ser preenchido como 'NÃO' quando o campo [indCATObito] for 'SIM'");
		}

		if (!ValidadorUtils.possuiValor(vo.getDscLesao(), ValidadorUtils.converte(Tabela17Model.class, tabela17))) {
			esMensagens.adicionarNovoErro("Campo [dscLesao] não preenchida ou inválida. Deve ser preenchida com um valor da Tabela 17.");
		}

		// Optional text fields are length-checked only when filled, unlike codCID below, which is
		// required and must have 3 or 4 characters according to its message.
		if (ValidadorUtils.preenchido(vo.getDscCompLesao()) && !ValidadorUtils.preenchido(vo.getDscCompLesao(), 1, 200)) {
			esMensagens.adicionarNovoErro("Campo [dscCompLesao] deve ser preenchida com no máximo 200 caracteres");
		}

		if (ValidadorUtils.preenchido(vo.getDiagProvavel()) && !ValidadorUtils.preenchido(vo.getDiagProvavel(), 1, 100)) {
			esMensagens.adicionarNovoErro("Campo [diagProvavel] deve ser preenchido com no máximo 100 caracteres");
		}

		if (!ValidadorUtils.preenchido(vo.getCodCID(), 3, 4)) {
			esMensagens.adicionarNovoErro("Campo [codCID] deve ser preenchido com 3 ou 4 caracteres");
		}

		if (ValidadorUtils.preenchido(vo.getObservacao()) && !ValidadorUtils.preenchido(vo.getObservacao(), 1, 255)) {
			esMensagens.adicionarNovoErro("Campo [observacao] deve ser preenchida com no máximo 255 caracteres");
		}

		esMensagens.adicionar(S2210EmitenteValidador.validar(vo.getEmitente()));

		return esMensagens;
	}

	private static EsMensagens validarHoraPreenchidaCorretamente(String hora) {
		EsMensagens esMensagens = new EsMensagens();

		if (!ValidadorUtils.preenchido(hora)) {
			return esMensagens;
		}

		// Exactly four characters are required, so a three-character value such as "930" is
		// rejected here before parsing.
		if (!ValidadorUtils.preenchido(hora, 4, 4)) {
			esMensagens.adicionarNovoErro("Hora do atendimento deve ser preenchida no formato HHMM");
			return esMensagens;
		}

		// Non-digit input such as "9a30" makes parseInt throw NumberFormatException, which is
		// reported as a format error.
		Integer _hora;
		Integer _minuto;
		try {
			_hora = Integer.parseInt(hora.substring(0, 2));
			_minuto = Integer.parseInt(hora.substring(2, 4));
		} catch (NumberFormatException e) {
			esMensagens.adicionarNovoErro("Hora do atendimento preenchido incorretamente, preencher no formato HHMM");
			return esMensagens;
		}

		// This range check runs after parsing: "2400" gives hour 24 and fails, while "2359"
		// passes.
		if (_hora < 0 || _hora > 23 || _minuto < 0 || _minuto > 59) {
			esMensagens.adicionarNovoErro("Hora do atendimento preenchido incorretamente, preencher no formato HHMM");
		}

		return esMensagens;
	}
}
