/*
 * Generates the S-2399 XML for a stored termination. gerar loads the termination by the pending
 * item's record id and fetches the latest receipt. For an exclusion it delegates to
 * ExclusaoGeradorXml. Otherwise it converts the model with converterParaDto, wraps the DTO in
 * S2399EvtTSVTerminoXml, and hands that to MontadorXml to be built and validated. Receipt import
 * produces nothing for this event.
 */
package br.com.seltebex.esocial.envio.termino;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s2399.dto.EvtTSVTerminoDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.IdeTrabSemVinculoDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.InfoTSVTerminoDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.MudancaCpfDTO;
import br.com.seltebex.esocial.business.integracao.s2399.dto.QuarentenaDTO;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.envio.configuracao.GeradorDeArquivoXml;
import br.com.seltebex.esocial.envio.exclusao.ExclusaoGeradorXml;
import br.com.seltebex.esocial.envio.s2399.xml.S2399EvtTSVTerminoXml;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.persistence.termino.TerminoPersistence;

import java.util.Date;

/**
 * Builds the S-2399 event of a termination typed on screen (no verbasResc). The stored termination
 * is turned into the event DTO and written by the same XML classes as the integrated S-2399.
 */
public class TerminoGeradorXml implements GeradorDeArquivoXml {

    @Override
    public FormularioXml gerar(Conexao conexao, ConfiguracaoModel configuracao, PendenciaModel pendencia, String idEvento) {

        // The termination is looked up by the pending item's record id. The result is used on both
        // branches below: for cpfTrab in an exclusion and for the DTO otherwise.
        TerminoModel termino = new TerminoPersistence(conexao).buscarTermino(pendencia.getIdRegistro());

        // The receipt of the latest send for the same record, file and client; both the exclusion
        // and the rectification point at it.
        String recibo = new LoteDAO(conexao).retornarUltimoNumeroDeReciboPorIdRegistroEArquivoEIdCliente(pendencia.getIdRegistro(),
                pendencia.getArquivo(),
                pendencia.getIdCliente());

        // Exclusion is decided before any conversion, because that event needs only the
        // configuration, the pending item, cpfTrab, the receipt and the event id.
        if (pendencia.getTipoEnvio().equals(TipoEnvio.EXCLUSAO)) {
            return ExclusaoGeradorXml.gerar(configuracao, pendencia, termino.getCpfTrab(), recibo, idEvento);
        }

        // The send type and receipt go into the event class together with the configuration and
        // event id, while the converted DTO carries the event body.
        S2399EvtTSVTerminoXml xml = new S2399EvtTSVTerminoXml(configuracao, converterParaDto(termino), idEvento, pendencia.getTipoEnvio(), recibo);
        // Validated against the XSD of the current layout version before being returned.
        return MontadorXml.montarXmlEValidar(xml, pendencia, ControladorVersaoSchemaLayout.getCaminhoXsdAtual(), ControladorVersaoSchemaLayout.getVersaoAtual());
    }

    /**
     * Always returns null, so receipt import yields no form for this event.
     */
    @Override
    public FormularioXml gerarXmlParaImportacaoRecibo(Conexao conexao, ConfiguracaoModel configuracao, Object objeto, TipoEnvio tipoEnvio, String idEvento, Date dtEnvio) {
        return null;
    }

    /**
     * Copies the stored termination into the event DTO. verbasResc is never set here. mudancaCPF
     * and quarentena are attached only when their source value is filled, which matches the checks
     * S2399InfoTSVTerminoXml makes before nesting them.
     */
    private static EvtTSVTerminoDTO converterParaDto(TerminoModel termino) {
        IdeTrabSemVinculoDTO ideTrabSemVinculo = new IdeTrabSemVinculoDTO();
        ideTrabSemVinculo.setCpfTrab(termino.getCpfTrab());
        // matricula and codCateg are both copied. S2399IdeTrabSemVinculoXml later writes codCateg
        // only when matricula is not filled.
        ideTrabSemVinculo.setMatricula(termino.getMatricula());
        ideTrabSemVinculo.setCodCateg(termino.getCodCateg());

        InfoTSVTerminoDTO infoTSVTermino = new InfoTSVTerminoDTO();
        infoTSVTermino.setDtTerm(termino.getDtTerm());
        infoTSVTermino.setMtvDesligTSV(termino.getMtvDesligTSV());
        infoTSVTermino.setPensAlim(termino.getPensAlim());
        infoTSVTermino.setPercAliment(termino.getPercAliment());
        infoTSVTermino.setVrAlim(termino.getVrAlim());
        infoTSVTermino.setNrProcTrab(termino.getNrProcTrab());
        if (ValidadorUtils.preenchido(termino.getNovoCpfMudancaCpf())) {
            infoTSVTermino.setMudancaCPF(new MudancaCpfDTO(termino));
        }
        if (termino.getDtFimQuar() != null) {
            QuarentenaDTO quarentena = new QuarentenaDTO();
            quarentena.setDtFimQuar(termino.getDtFimQuar());
            infoTSVTermino.setQuarentena(quarentena);
        }

        EvtTSVTerminoDTO dto = new EvtTSVTerminoDTO();
        dto.setIdeTrabSemVinculo(ideTrabSemVinculo);
        dto.setInfoTSVTermino(infoTSVTermino);
        return dto;
    }
}
