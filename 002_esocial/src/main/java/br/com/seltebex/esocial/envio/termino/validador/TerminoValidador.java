/*
 * Validates a termination typed on a form by converting it to the S-2399 event DTO and running the
 * inherited S-2399 checks. validar first rejects a form that has no worker identification or no
 * termination information, returning a single error in either case. Otherwise it passes the
 * converted DTO, the contract, the termination date and an empty rubric map to the inherited
 * validar.
 */
package br.com.seltebex.esocial.envio.termino.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s2399.dto.EvtTSVTerminoDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.IdeTrabSemVinculoDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.InfoTSVTerminoDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.MudancaCpfDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.QuarentenaDTO;
import br.com.seltebex.esocial.business.termino.vo.edicao.TerminoInfoTSVTerminoVO;
import br.com.seltebex.esocial.business.termino.vo.edicao.TerminoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.s2399.validador.S2399Validador;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Collections;
import java.util.Date;
import java.util.UUID;

/**
 * Validates a termination typed on screen (S-2399 without verbasResc). The rules are those of the
 * integrated S-2399, so the form is turned into the event DTO and checked by S2399Validador. The
 * static validarSeExisteTerminoImpedindoNovoEvento used by other events is inherited from it.
 */
public class TerminoValidador extends S2399Validador {

	public TerminoValidador(final UUID idCliente, final Conexao conexao) {
		super(idCliente, conexao);
	}

	/**
	 * Messages from the inherited check are appended to a fresh EsMensagens. An early return holds
	 * only the one missing-group error, so no other rule runs for that form.
	 */
	public EsMensagens validar(final TerminoVO vo, final ContratoTrabalhadorSemVinculoModel contratoModel) {
		EsMensagens esMensagens = new EsMensagens();

		if (vo == null || vo.getIdeTrabSemVinculo() == null) {
			esMensagens.adicionarNovoErro("Dados da identificação do trabalhador não preenchidos");
			return esMensagens;
		}

		if (vo.getInfoTSVTermino() == null) {
			esMensagens.adicionarNovoErro("Informações relativas ao término não preechido");
			return esMensagens;
		}

		// The form carries no remuneration, so no rubric is looked up.
		Date dtTerm = vo.getInfoTSVTermino().getDtTerm() == null ? null : TrataData.ajustaHoraParaZeroHoras(vo.getInfoTSVTermino().getDtTerm());
		// The date computed above, or null when the form has none, is passed apart from the DTO.
		// The DTO copy keeps the form's date unchanged.
		esMensagens.adicionar(validar(converterParaDto(vo), contratoModel, dtTerm, Collections.emptyMap()));

		return esMensagens;
	}

	/**
	 * Builds the same DTO shape as TerminoGeradorXml but also copies nmTrab and matriculaSrh. The
	 * XML classes never write these two fields, but they do reach the inherited checks.
	 */
	private static EvtTSVTerminoDTO converterParaDto(final TerminoVO vo) {
		IdeTrabSemVinculoDTO ideTrabSemVinculo = new IdeTrabSemVinculoDTO();
		ideTrabSemVinculo.setCpfTrab(vo.getIdeTrabSemVinculo().getCpfTrab());
		ideTrabSemVinculo.setNmTrab(vo.getIdeTrabSemVinculo().getNmTrab());
		ideTrabSemVinculo.setMatricula(vo.getIdeTrabSemVinculo().getMatricula());
		ideTrabSemVinculo.setMatriculaSrh(vo.getIdeTrabSemVinculo().getMatriculaSrh());
		ideTrabSemVinculo.setCodCateg(vo.getIdeTrabSemVinculo().getCodCateg());

		TerminoInfoTSVTerminoVO infoVo = vo.getInfoTSVTermino();
		InfoTSVTerminoDTO infoTSVTermino = new InfoTSVTerminoDTO();
		infoTSVTermino.setDtTerm(infoVo.getDtTerm());
		infoTSVTermino.setMtvDesligTSV(infoVo.getMtvDesligTSV());
		infoTSVTermino.setPensAlim(infoVo.getPensAlim());
		infoTSVTermino.setPercAliment(infoVo.getPercAliment());
		infoTSVTermino.setVrAlim(infoVo.getVrAlim());
		infoTSVTermino.setNrProcTrab(infoVo.getNrProcTrab());

		// Groups left empty on the form count as absent.
		if (infoVo.getMudancaCpf() != null && ValidadorUtils.preenchido(infoVo.getMudancaCpf().getNovoCPF())) {
			MudancaCpfDTO mudancaCpf = new MudancaCpfDTO();
			mudancaCpf.setNovoCPF(infoVo.getMudancaCpf().getNovoCPF());
			infoTSVTermino.setMudancaCPF(mudancaCpf);
		}
		// quarentena is created only for a non-null end date, so the inherited checks see no
		// quarentena group when the form left it blank.
		if (infoVo.getQuarentena() != null && infoVo.getQuarentena().getDtFimQuar() != null) {
			QuarentenaDTO quarentena = new QuarentenaDTO();
			quarentena.setDtFimQuar(infoVo.getQuarentena().getDtFimQuar());
			infoTSVTermino.setQuarentena(quarentena);
		}

		EvtTSVTerminoDTO dto = new EvtTSVTerminoDTO();
		dto.setIdeTrabSemVinculo(ideTrabSemVinculo);
		dto.setInfoTSVTermino(infoTSVTermino);
		return dto;
	}
}
