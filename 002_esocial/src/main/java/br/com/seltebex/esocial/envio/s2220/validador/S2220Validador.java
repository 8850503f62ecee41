/*
 * Validates an S-2220 occupational health monitoring event before it is sent, and detects whether
 * an edited event differs from the version already stored. The instance method needs the table-27
 * records, which the constructor loads from the database once, and passes them to the
 * exam-specific validator. The static methods need no loaded state. `verificarCamposChave` checks
 * that the key fields of a form are present. `possuiAlteracoes` rebuilds the stored form from its
 * JSON and compares its event with the new one. Every method returns its findings as an
 * `EsMensagens` rather than throwing.
 */
package br.com.seltebex.esocial.envio.s2220.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;
import br.com.seltebex.esocial.business.integracao.geral.SstUtils;
import br.com.seltebex.esocial.business.integracao.s2220.IntegracaoS2220Formulario;
import br.com.seltebex.esocial.business.integracao.s2220.dto.EvtMonitDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.sst.MonitoramentoSaudeTrabalhadorModel;
import br.com.seltebex.esocial.model.tabelas.tabela27.Tabela27Model;
import br.com.seltebex.esocial.persistence.tabelas.Tabela27Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;

public class S2220Validador
{

    /**
     * Records loaded once in the constructor and reused by every `validar` call on this instance,
     * so one validator can check many events without querying again.
     */
    private List<Tabela27Model> tabela27;

    public S2220Validador(Conexao conexao)
    {
        tabela27 = new Tabela27Persistence(conexao).buscarRegistros();
    }

    /**
     * Collects the messages returned by the exam validator. The admission date and the
     * national-address flag are passed through unchanged for the rules that depend on them.
     */
    public EsMensagens validar(EvtMonitDTO vo, Date dtAdmissao, boolean isEnderecoNacional)
    {
        EsMensagens esMensagens = new EsMensagens();

        esMensagens.adicionar(
                S2220ExMedOcupValidador.validar(vo.getExMedOcup(), dtAdmissao, tabela27, isEnderecoNacional));

        return esMensagens;
    }

    /**
     * Works in two stages. If the form, the event, the employment link, the exam or the ASO is
     * null, it returns at once with the single "incomplete form" message, because the later checks
     * would dereference those objects. Otherwise each field check adds its own error, so several
     * errors can be returned together.
     */
    public static EsMensagens verificarCamposChave(IntegracaoS2220Formulario formulario)
    {
        EsMensagens esMensagens = new EsMensagens();

        if (formulario == null || formulario.getEvtMonit() == null || formulario.getEvtMonit().getIdeVinculo() == null)
        {
            esMensagens.adicionarNovoErro(formatarMensagemFormularioIncompleto());
            return esMensagens;
        }

        if (formulario.getEvtMonit().getExMedOcup() == null || formulario.getEvtMonit().getExMedOcup().getAso() == null)
        {
            esMensagens.adicionarNovoErro(formatarMensagemFormularioIncompleto());
            return esMensagens;
        }

        if (formulario.getEvtMonit().getExMedOcup().getTpExameOcup() == null)
        {
            esMensagens.adicionarNovoErro("Tipo do exame médico ocupacional não preenchido.");
        }

        if (formulario.getEvtMonit().getExMedOcup().getAso().getDtAso() == null)
        {
            esMensagens.adicionarNovoErro("Data de emissão do ASO não preenchida.");
        }

        if (!ValidadorUtils.preenchido((formulario.getEvtMonit().getIdeVinculo().getCpfTrab())))
        {
            esMensagens.adicionarNovoErro("CPF do trabalhador não preenchido.");
        }

        // Exactly one of category code and registration number must be filled. With both filled,
        // the first rule fires. With neither filled, the second rule fires. With one filled, no
        // error is added.
        IdeVinculoSstDTO ideVinculo = formulario.getEvtMonit().getIdeVinculo();
        if (SstUtils.codCategPreenchido(ideVinculo) && SstUtils.matriculaPreenchida(ideVinculo))
        {
            esMensagens
                    .adicionarNovoErro("O código da categoria deve ser informado somente se não houver preenchimento de matricula.");
        }

        if (!SstUtils.codCategPreenchido(ideVinculo) && !SstUtils.matriculaPreenchida(ideVinculo))
        {
            esMensagens
                    .adicionarNovoErro("A matrícula deve ser informada. No caso de TSVE e sem informação de matricula deve ser informado o codCateg.");
        }

        return esMensagens;
    }

    /**
     * Builds a multi-line text listing the required fields. Each line starts with " - " and ends
     * with CRLF, including the last line.
     */
    private static String formatarMensagemFormularioIncompleto()
    {
        StringBuilder msg = new StringBuilder();
        msg.append(" - Formulário incompleto. Devem ser preenchidos os campos: ").append("\r\n");
        msg.append(" - Tipo do exame médico ocupacional;").append("\r\n");
        msg.append(" - Data de emissão do ASO;").append("\r\n");
        msg.append(" - CPF do trabalhador;").append("\r\n");
        msg.append(" - Matrícula do trabalhador;").append("\r\n");
        msg.append(" - Código da categoria do trabalhador.").append("\r\n");

        return msg.toString();
    }

    /**
     * Parses the stored JSON back into a form and compares its event with the given one using
     * `EvtMonitDTO.equals`. The result is therefore only as fine-grained as that equals.
     */
    public static boolean possuiAlteracoes(EvtMonitDTO evtMonit, MonitoramentoSaudeTrabalhadorModel mstModel)
    {

        IntegracaoS2220Formulario formularioOriginal = ComunsEsocial.recuperarObjetoDoJson(
                mstModel.getJson().getJson(), IntegracaoS2220Formulario.class);

        return !evtMonit.equals(formularioOriginal.getEvtMonit());
    }
}
