/*
 * Registers a new certificate and password as sending data for the session's client. The form is
 * validated first. A model is then built from the certificate and checked for a duplicate by
 * transmitter registration and validity start. It is labelled with the Tabela05 description of its
 * transmitter type and saved in a transaction. Every outcome is returned as messages inside the
 * same form, and the password is cleared on the validation and duplicate paths.
 */
package br.com.seltebex.esocial.business.dadosenvio;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.configuracao.DadosEnvioModel;
import br.com.seltebex.esocial.model.tabelas.tabela05.Tabela05Model;
import br.com.seltebex.esocial.persistence.tabelas.Tabela05Persistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

public class InserirDadosEnvioControlador {

    private EsocialSessaoJwt sessaoJwt;

    public InserirDadosEnvioControlador(EsocialSessaoJwt sessaoJwt) {
        this.sessaoJwt = sessaoJwt;
    }

    public FormularioDadosEnvio cadastrar(FormularioDadosEnvio formulario) {
        // A null form is replaced by an empty one whose VO has a null password and certificate, so
        // it comes back with both required-field errors.
        if (formulario == null) {
            formulario = new FormularioDadosEnvio();
        }
        EsMensagens esMensagens = new EsMensagens();
        UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

        // Both checks run before anything returns, so a form missing both fields gets two errors
        // at once.
        if (formulario.getDadosEnvio().getSenha() == null) {
            esMensagens.adicionarNovoErro("Senha deve ser preenchida.");
        }

        if (formulario.getDadosEnvio().getCertificado() == null) {
            esMensagens.adicionarNovoErro("Certificado deve ser selecionado.");
        }

        if (esMensagens.contemErro()) {
            formulario.setEsMensagens(esMensagens);
            // The submitted password is removed so it is not sent back to the caller along with
            // the errors.
            formulario.getDadosEnvio().setSenha(null);
            return formulario;
        }

        try (Conexao conexao = new Conexao(sessaoJwt)) {
            ConfiguracaoDAO configuracaoDao = new ConfiguracaoDAO(conexao);

            // The duplicate lookup below uses the transmitter registration and validity start
            // taken from this model, not values from the form.
            DadosEnvioModel dadosEnvio = new DadosEnvioModel(idCliente, formulario.getDadosEnvio().getCertificado(), formulario.getDadosEnvio().getSenha());

            DadosEnvioModel dadosEnvioBanco = configuracaoDao.buscarDadosEnvioPorIdClienteEInscricaoTransmissorEInicioVigencia(idCliente, dadosEnvio.getInscricaoTransmissor(), dadosEnvio.getDataInicioValidade());
            // An existing record with the same client, registration and validity start counts as
            // the same certificate.
            if (dadosEnvioBanco != null) {
                esMensagens.adicionarNovoErro("Certificado já cadastrado.");
                formulario.setEsMensagens(esMensagens);
                formulario.getDadosEnvio().setSenha(null);
                return formulario;
            }

            String descricao = "";
            List<Tabela05Model> tabela05 = new Tabela05Persistence(conexao).buscarRegistros();
            // The first matching code wins; if no code matches, the description stays an empty
            // string.
            for (Tabela05Model registro : tabela05) {
                if (registro.getCodigo().equals(dadosEnvio.getTipoTransmissor())) {
                    descricao = registro.getDescricao();
                    break;
                }
            }

            conexao.beginTransaction();
            try {
                dadosEnvio = configuracaoDao.gravarDadosEnvio(dadosEnvio);
                conexao.commitTransaction();
                DadosConfiguracaoSingleston.get().atualizarDadosEnvio(dadosEnvioBanco);
                // The VO is rebuilt from the saved model, so its password and certificate become
                // null and its tipoTransmissor holds the description.
                formulario.setDadosEnvio(new DadosEnvioVO(dadosEnvio, descricao));
                esMensagens.adicionarNovoSucessoInsercao();
            } catch (Exception e) {
                conexao.rollbackTransaction();
                e.printStackTrace();
                esMensagens.adicionarNovoErro("Erro ao gravar o certificado. ", e);
            }

        } catch (Exception e) {
            e.printStackTrace();
            esMensagens.adicionarNovoErro("Erro ao ler o certificado.\n" + e.getMessage());
        }
        formulario.setEsMensagens(esMensagens);

        return formulario;
    }
}
