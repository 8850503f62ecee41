/*
 * Receives an S2240 integration request, validates it in stages and hands it to the inclusion or
 * deletion handler. Every stage adds to one EsMensagens, and any warning or error returns an
 * IntegracaoResposta carrying those messages without writing anything. One Conexao is opened for
 * each call under the integration user. It is shared by the validators, the persistence lookups
 * and the handlers, and try-with-resources closes it when receber returns.
 */
package br.com.seltebex.esocial.business.integracao.s2240;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.geral.SstUtils;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.s2240.validador.S2240Validador;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.CondicoesAmbientaisTrabalhoModel;
import br.com.seltebex.esocial.persistence.s2240.S2240Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class IntegracaoS2240Business {

    /**
     * Only these two operations are accepted. Any other TipoEnvio is rejected by the possuiValor
     * check in receber.
     */
    public static final List<TipoEnvio> OPERACOES_SUPORTADAS = Arrays.asList(TipoEnvio.INCLUSAO, TipoEnvio.EXCLUSAO);

    public IntegracaoResposta receber(IntegracaoS2240Formulario formulario) {
        EsMensagens esMensagens = new EsMensagens();
        // Derived from the access key before the connection opens, because every response,
        // including the early error ones, needs it.
        UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

        try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {

            // The header is checked first. A warning stops processing just as an error does, since
            // contemAvisoOuErro covers both.
            esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));

            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2240, conexao, idCliente);
            }

            // Null is checked on its own so that a missing operation gets its own message rather
            // than "not supported".
            if (formulario.getTipoOperacao() == null) {
                esMensagens.adicionarNovoErro("Tipo operacao não informada.");
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2240, conexao, idCliente);
            }

            if (!ValidadorUtils.possuiValor(formulario.getTipoOperacao(), OPERACOES_SUPORTADAS)) {
                esMensagens.adicionarNovoErro("Tipo operacao não suportada.");
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2240, conexao, idCliente);
            }

            // The key fields are checked before the lookups below, which read ideVinculo and
            // infoExpRisco from the event.
            esMensagens.adicionar(S2240Validador.verificarCamposChave(formulario));

            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2240, conexao, idCliente);
            }

            // The admission date and category come from stored data for this worker link, not from
            // the request, and are passed to the full validation.
            Date dtAdmissao = SstUtils.recuperarDataAdmissao(formulario.getEvtExpRisco().getIdeVinculo(),
                    idCliente, conexao);
            String codCateg = SstUtils.recuperarCodCateg(formulario.getEvtExpRisco().getIdeVinculo(),
                    idCliente, conexao);
            esMensagens.adicionar(new S2240Validador(conexao)
                    .validar(formulario.getEvtExpRisco(), dtAdmissao, codCateg));

            if (esMensagens.contemAvisoOuErro()) {
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2240, conexao, idCliente);
            }

            // The existing record is found by its start date and worker link. A null result means
            // none is stored, and a null idContrato means no contract was found.
            CondicoesAmbientaisTrabalhoModel condicoesAmbientaisTrabalhoModel = new S2240Persistence(conexao)
                    .buscarCondicoesAmbientaisTrabalh(formulario.getEvtExpRisco().getInfoExpRisco()
                            .getDtIniCondicao(), formulario.getEvtExpRisco().getIdeVinculo(), idCliente);
            BigInteger idContrato = SstUtils.recuperarIdContrato(formulario.getEvtExpRisco().getIdeVinculo(),
                    idCliente, conexao);

            // Only inclusion needs a contract. A deletion without one goes on to the record
            // checks.
            if (TipoEnvio.INCLUSAO.equals(formulario.getTipoOperacao()) && idContrato == null) {
                esMensagens.adicionarNovoErro("Não encontrado cadastro do servidor: "
                        + SstUtils.formatarIdeVinculo(formulario.getEvtExpRisco().getIdeVinculo()));
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2240, conexao, idCliente);
            }

            // An inclusion identical to the stored record is reported as a success with no write,
            // so resending the same data creates no new pending item.
            if (TipoEnvio.INCLUSAO.equals(formulario.getTipoOperacao())
                    && condicoesAmbientaisTrabalhoModel != null
                    && !S2240Validador.possuiAlteracoes(formulario.getEvtExpRisco(), condicoesAmbientaisTrabalhoModel)) {
                esMensagens.adicionarNovoSucesso("Não encontradas alterações");
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2240, conexao, idCliente);
            }

            // Deleting a record that does not exist is reported as a success, not an error.
            if (TipoEnvio.EXCLUSAO.equals(formulario.getTipoOperacao()) &&
                    condicoesAmbientaisTrabalhoModel == null) {
                esMensagens.adicionarNovoSucesso("Registro de Condições Ambientais do Trabalho não encontrado para exclusão");
                return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2240, conexao, idCliente);
            }

            if (TipoEnvio.INCLUSAO.equals(formulario.getTipoOperacao())) {
                return new IntegracaoS2240Inclusao().incluirRetificar(formulario, condicoesAmbientaisTrabalhoModel,
                        idContrato, idCliente, conexao);
            }

            if (TipoEnvio.EXCLUSAO.equals(formulario.getTipoOperacao())) {
                return new IntegracaoS2240Exclusao().excluir(condicoesAmbientaisTrabalhoModel, idCliente, conexao);
            }

            // Fallback for an operation that matches neither branch above.
            return SstUtils.gerarRespostaErroPadrao(idCliente, RegistroRecepcaoTipo.S2240, conexao);
        }
    }
}
