package br.com.seltebex.esocial.business.retificarevento;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.ModificadorDtAlteracaoBusiness;
import br.com.seltebex.esocial.business.retificarevento.vo.RetificarEventoEnvioVO;
import br.com.seltebex.esocial.business.utils.GeradorDescricaoPendencia;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.ErroLoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.beneficiario.BeneficiarioPersistence;
import br.com.seltebex.esocial.persistence.beneficio.BeneficioPersistence;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.desligamento.DesligamentoPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendenciaPersistence;
import br.com.seltebex.esocial.persistence.termino.TerminoPersistence;
import br.com.seltebex.esocial.persistence.terminobeneficio.TerminoBeneficioPersistence;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Each public method opens its own Conexao from the session and closes it with try-with-resources.
 * Problems are reported through the VO's esMensagens instead of being thrown, except in
 * buscarDadosCadastraisRetificarEventoEnvio.
 */
public class RetificarEventoEnvioBusiness {

    private EsocialSessaoJwt sessaoJwt;

    public RetificarEventoEnvioBusiness(EsocialSessaoJwt sessaoJwt) {
        this.sessaoJwt = sessaoJwt;
    }

    /**
     * Método responsavel por carregar os dados para retificar o evento de envio
     *
     * @param vo - vo de envio
     * @return - vo preenchido com dados para retificar
     */
    public RetificarEventoEnvioVO buscarDadosRetificarEventoEnvio(RetificarEventoEnvioVO vo) {

        if (vo == null) {
            vo = new RetificarEventoEnvioVO();
            vo.getEsMensagens().adicionarNovoErro("Erro ao informar os parâmetros para carregar os dados do evento para retificar");
        }

        if (!ValidadorUtils.preenchido(vo.getNumeroRecibo())) {
            vo.getEsMensagens().adicionarNovoErro("Número do recibo não informado ou inválido");
        }

        if (vo.getIdErroLoteItem() == null) {
            vo.getEsMensagens().adicionarNovoErro("IdLoteIte não informado ou inválido");
        }

        // Once any error is present, numeroRecibo is cleared before returning. A null vo reaches
        // this point too, carrying several errors.
        if (vo.getEsMensagens().contemErro()) {
            vo.setNumeroRecibo(null);
            return vo;
        }

        try (Conexao conexao = new Conexao(sessaoJwt)) {

            // Carrega o loteItem para buscar o idRegistro e evento
            LoteItemModel loteItem = buscarLoteItemPeloRecibo(vo.getNumeroRecibo(), conexao);
            vo.setEvento(loteItem.getArquivo());
            vo.setDescricaoEvento(loteItem.getArquivo().getDescricao());
            vo.setDescricao(loteItem.getDescricao());

            // Carrega a data de alteração original
            vo.setDtAlteracao(this.carregarDtAlteracaoOriginal(vo.getEvento(), loteItem.getIdRegistro(), conexao));

            // Carrega a data limit
            vo.setDtLimiteRetificar(this.carregarDtLimiteRetificar(vo.getIdErroLoteItem(), conexao));

            // Verifica a menor data para pré-carregar
            if (vo.getDtAlteracao() != null && vo.getDtLimiteRetificar() != null) {
                // The pre-filled date is the earlier of the original dtAlteracao and the limit; on
                // equal dates the limit is used, which is the same value. If either date is null,
                // dtAlteracaoRetificar keeps whatever the caller sent.
                if (vo.getDtAlteracao().before(vo.getDtLimiteRetificar())) {
                    vo.setDtAlteracaoRetificar(vo.getDtAlteracao());
                } else {
                    vo.setDtAlteracaoRetificar(vo.getDtLimiteRetificar());
                }
            }

        } catch (Exception e) {
            // On failure the VO is rebuilt, so the caller gets no input fields back, only the
            // error.
            vo = new RetificarEventoEnvioVO();
            vo.getEsMensagens().adicionarNovoErro("Erro ao carregar os dados do evento para retificação. " + e.getMessage());
        }

        return vo;
    }

    /**
     * Método responsavel por buscar o idRegistro e o evento do arquivo
     *
     * @param recibo
     * @param conexao
     * @return LoteItemModel
     */
    private LoteItemModel buscarLoteItemPeloRecibo(String recibo, Conexao conexao) {
        LoteItemPersistence persistence = new LoteItemPersistence(conexao);
        return persistence.buscarLoteItemPeloRecibo(recibo);
    }

    /**
     * Método responsavel por carregar a data de alteração para a retificação
     *
     * @param evento
     * @param idRegistro
     * @param conexao
     * @return date
     */
    private Date carregarDtAlteracaoOriginal(ArquivoEsocial evento, BigInteger idRegistro, Conexao conexao) {
        // A null event throws NullPointerException at the switch, which the caller's catch reports
        // as a load error.
        switch (evento) {
            case S_2205:
                TrabalhadorModel trabalhador = new TrabalhadorPersistence(conexao).buscarTrabalhador(idRegistro);
                if (trabalhador == null) return null;
                return trabalhador.getDtAlteracao();
            case S_2206:
                ContratoTrabalhadorComVinculoModel contratoComVinculo = new ContratoComVinculoPersistence(conexao).buscarContrato(idRegistro);
                if (contratoComVinculo == null) return null;
                return contratoComVinculo.getDtAlteracao();
            case S_2306:
                ContratoTrabalhadorSemVinculoModel contratoSemVinculo = new ContratoSemVinculoPersistence(conexao).buscarContrato(idRegistro);
                if (contratoSemVinculo == null) return null;
                return contratoSemVinculo.getDtAlteracao();
            case S_2405:
                BeneficiarioModel beneficiario = new BeneficiarioPersistence(conexao).buscarBeneficiario(idRegistro);
                if (beneficiario == null) return null;
                return beneficiario.getDtAlteracao();
            case S_2416:
                BeneficioModel beneficio = new BeneficioPersistence(conexao).buscarBeneficio(idRegistro);
                if (beneficio == null) return null;
                // S_2416 reads getDtAltBeneficio rather than getDtAlteracao.
                return beneficio.getDtAltBeneficio();
            default:
                return null;
        }
    }

    /**
     * Método responsavel por carregar a data de limite para a retificação
     *
     * @param idErroLoteItem id para buscar o loteItem pendente
     * @param conexao        objeto de conexão
     * @return date com a data limite da retificação
     */
    private Date carregarDtLimiteRetificar(UUID idErroLoteItem, Conexao conexao) {

        // Carrega o lote item
        LoteItemModel loteItem = this.carregarLoteItemPeloIdLoteItemErro(idErroLoteItem, conexao);
        // A null here means there is no limit. The pre-fill then skips the date choice, and
        // gravarRetificarEvento rejects the form.
        if (loteItem == null) return null;

        // Verificar o event do lote item
        switch (loteItem.getArquivo()) {
            case S_2299:
            case S_2299_3_FASE:
                DesligamentoModel desligamento = new DesligamentoPersistence(conexao).buscarDesligamento(loteItem.getIdRegistro());
                if (desligamento == null) return null;
                // The limit is the day before the termination date. For example, a dtDeslig on the
                // 10th gives a limit on the 9th. The same rule applies to S_2399 and S_2420 below.
                return TrataData.adicionarDiasToDate(desligamento.getDtDeslig(), -1);
            case S_2399:
            case S_2399_3_FASE:
                TerminoModel termino = new TerminoPersistence(conexao).buscarTermino(loteItem.getIdRegistro());
                if (termino == null) return null;
                return TrataData.adicionarDiasToDate(termino.getDtTerm(), -1);
            case S_2420:
                TerminoBeneficioModel terminoBeneficio = new TerminoBeneficioPersistence(conexao).buscarTerminoBeneficio(loteItem.getIdRegistro());
                if (terminoBeneficio == null) return null;
                return TrataData.adicionarDiasToDate(terminoBeneficio.getDtTermBeneficio(), -1);
            default:
                return null;
        }
    }

    /**
     * Metodo para carregar o LoteItem pelo UUID ErroLoteItem
     *
     * @param idErroLoteItem UUID
     * @param conexao        objeto de conexao
     * @return LoteItemModel
     */
    private LoteItemModel carregarLoteItemPeloIdLoteItemErro(UUID idErroLoteItem, Conexao conexao) {
        LoteItemPersistence persistence = new LoteItemPersistence(conexao);
        return persistence.buscarLoteItemPeloIdLoteItemErro(idErroLoteItem);
    }

    /**
     * Método responsavel por gravar a retificação da data de alteração
     *
     * @param formulario Formulario com os dados
     * @return Formulario preenchido com os status
     */
    public RetificarEventoEnvioVO gravarRetificarEvento(RetificarEventoEnvioVO formulario) {

        // Verificar se o formulario esta null
        if (formulario == null) {
            formulario = new RetificarEventoEnvioVO();
            formulario.getEsMensagens().adicionarNovoErro("Formulário não preenchido ou inválido");
            return formulario;
        }

        // Verifica se o recibo está preenchido
        if (!ValidadorUtils.preenchido(formulario.getNumeroRecibo()) || !Pattern.matches("\\d\\.\\d\\.\\d{19}", formulario.getNumeroRecibo())) {
            formulario.getEsMensagens().adicionarNovoErro("Número do recibo não preenchido ou inválido");
        }

        if (formulario.getDtAlteracaoRetificar() == null) {
            formulario.getEsMensagens().adicionarNovoErro("Campo [Data alteração a retificar] não preenchido");
        }

        // The limit is checked even when the earlier checks failed, so one response can carry
        // every message.
        try (Conexao conexao = new Conexao(sessaoJwt)) {

            // Verifica se a data alteração informado é menor que a data limite
            Date dtLimiteAlteracao = this.carregarDtLimiteRetificar(formulario.getIdErroLoteItem(), conexao);
            if (dtLimiteAlteracao == null) {
                formulario.getEsMensagens().adicionarNovoErro("Não é possivel recuperar a data limite da alteração");
            } else if (formulario.getDtAlteracaoRetificar() != null && dtLimiteAlteracao.before(formulario.getDtAlteracaoRetificar())) {
                formulario.getEsMensagens().adicionarNovoErro("A data informada para retificar o evento não pode ser posterior a data limite");
            }

        } catch (Exception e) {
            // The form is replaced by a fresh VO, so its input fields and any earlier messages are
            // dropped and only this error is returned.
            formulario = new RetificarEventoEnvioVO();
            formulario.getEsMensagens().adicionarNovoErro("Erro ao carregar os dados do evento para retificação. " + e.getMessage());
            return formulario;
        }

        // Warnings also stop the update, not only errors.
        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            return formulario;
        }

        ModificadorDtAlteracaoBusiness retificador = new ModificadorDtAlteracaoBusiness();
        // The messages from the date change are merged into the form's own messages.
        formulario.getEsMensagens().adicionar(retificador.modificarDtAlteracao(formulario.getNumeroRecibo(), formulario.getDtAlteracaoRetificar()));
        return formulario;
    }

    /**
     * Metodo responsavel por buscar os dados cadastrais para realizar a retificacao
     *
     * @param formulario Formulario preenchido
     * @return Formulario flegado
     */
    public RetificarEventoEnvioVO buscarDadosCadastraisRetificarEventoEnvio(RetificarEventoEnvioVO formulario) {

        // Validar o formulario
        if (formulario == null) {
            formulario = new RetificarEventoEnvioVO();
            formulario.getEsMensagens().adicionarNovoErro("Formulário não preenchido ou inválido");
            return formulario;
        }

        if (formulario.getIdErroLoteItem() == null) {
            formulario.getEsMensagens().adicionarNovoErro("Formulário não preenchido ou inválido");
            return formulario;
        }

        // Try para fechar a conexao :)
        try (Conexao conexao = new Conexao(sessaoJwt)) {

            // Buscar o ErroLoteItem para preencher o formulario com os dados encontrados dentro da descricao erro para poder localizar a entidado e o nome de cadastro da Receita
            ErroLoteItemModel erroLoteItem = conexao.buscar(ErroLoteItemModel.class, formulario.getIdErroLoteItem());

            if (erroLoteItem == null) {
                formulario.getEsMensagens().adicionarNovoErro("Erro Lote Item não encontrado");
                return formulario;
            }

            if (erroLoteItem.getLoteItem() == null) {
                formulario.getEsMensagens().adicionarNovoErro("Lote Item não encontrado");
                return formulario;
            }

            // Preencher o vo com os dados para carregar o idregistro e o nome correto para o idErroLoteItem
            formulario.setIdErroLoteItem(erroLoteItem.getIdErroLoteItem());
            formulario.setEvento(erroLoteItem.getLoteItem().getArquivo());
            formulario.setDescricao(erroLoteItem.getLoteItem().getDescricao());
            formulario.setIdRegistro(erroLoteItem.getLoteItem().getIdRegistro());
            // This runs before the name is parsed, so the registered name and dtAlteracao are
            // filled even when the description holds no usable name.
            formulario = this.carregarNomeCadastradoEventoDtAlteracao(formulario, conexao);

            // Fazer um substring do campo para localizar o trecho do nome no erro
            // <br> Nome deste servidor na Receita Federal = NOME DA PESSOA. Ação Sugerida..:
            int inicio = erroLoteItem.getDescricao().indexOf("=") + 2;
            // indexOf returns -1 when there is no "=", which makes inicio 1. The < 2 test catches
            // that and returns the form without a Receita name.
            if (inicio < 2) return formulario;

            int fim = erroLoteItem.getDescricao().indexOf("Ação Sugerida") - 3;
            // A missing "Ação Sugerida" makes fim -4. A match within the first three characters
            // also gives fim below 1, so both return the form without a name.
            if (fim < 1) return formulario;

            formulario.setNomeRetornoReceita(erroLoteItem.getDescricao().substring(inicio, fim));

        }

        return formulario;
    }

    /**
     * Método responsável por carregar o nome cadastrado no evento e o dados de dtAlteração
     *
     * @param formulario formulario
     * @param conexao    objeto de conexao
     * @return vo com nome cadastrado
     */
    private RetificarEventoEnvioVO carregarNomeCadastradoEventoDtAlteracao(RetificarEventoEnvioVO formulario, Conexao conexao) {
        // Only S_2205 and S_2405 are handled; for other events the form comes back unchanged.
        if (ArquivoEsocial.S_2205.equals(formulario.getEvento())) {
            TrabalhadorModel model = conexao.buscar(TrabalhadorModel.class, formulario.getIdRegistro());
            if (model == null) return formulario;
            // The model's person is assumed to be present; a null person would throw here.
            formulario.setNomeCadastradoEvento(model.getPessoa().getNome());
            formulario.setDtAlteracao(model.getDtAlteracao());
            return formulario;
        } else if (ArquivoEsocial.S_2405.equals(formulario.getEvento())) {
            BeneficiarioModel model = conexao.buscar(BeneficiarioModel.class, formulario.getIdRegistro());
            if (model == null) return formulario;
            formulario.setNomeCadastradoEvento(model.getPessoa().getNome());
            formulario.setDtAlteracao(model.getDtAlteracao());
            return formulario;
        } else {
            return formulario;
        }
    }

    /**
     * Metodo para atualizar os dados cadastrais para realizar a retificacao do evento
     *
     * @param formulario formulario com o nome retornado pela Receita
     * @return formulario com as mensagens da operacao
     */
    public RetificarEventoEnvioVO gravarDadosCadastraisAlterarEvento(RetificarEventoEnvioVO formulario) {

        // Validar o formulario
        if (formulario == null) {
            formulario = new RetificarEventoEnvioVO();
            formulario.getEsMensagens().adicionarNovoErro("Formulário não preenchido ou inválido");
            return formulario;
        }

        // From here the checks accumulate, so every missing field is reported in one response.
        if (formulario.getIdErroLoteItem() == null) {
            formulario.getEsMensagens().adicionarNovoErro("Formulário não preenchido ou inválido");
        }

        if (!ValidadorUtils.preenchido(formulario.getNomeRetornoReceita())) {
            formulario.getEsMensagens().adicionarNovoErro("Nome retornado pela Receita Federal não preenchido ou inválido");
        }

        if (formulario.getIdRegistro() == null) {
            formulario.getEsMensagens().adicionarNovoErro("Identificador do evento não preenchido ou inválido");
        }

        if (formulario.getEsMensagens().contemAvisoOuErro()) {
            return formulario;
        }

        try (Conexao conexao = new Conexao(sessaoJwt)) {

            // Buscar o ErroLoteItem para encontrar a pessoa para ser atualizado
            ErroLoteItemModel erroLoteItem = conexao.buscar(ErroLoteItemModel.class, formulario.getIdErroLoteItem());

            // Validar se encontrou o erroLoteItem
            if (erroLoteItem == null) {
                formulario.getEsMensagens().adicionarNovoErro("Erro Lote Item não encontrado");
                return formulario;
            }

            if (erroLoteItem.getLoteItem() == null) {
                formulario.getEsMensagens().adicionarNovoErro("Lote Item não encontrado");
                return formulario;
            }

            // Validar se o identificador informado corresponde ao registro do lote item
            BigInteger idRegistro = erroLoteItem.getLoteItem().getIdRegistro();
            // The idRegistro sent with the form must equal the one on the error's lote item. This
            // keeps the rename limited to the record tied to that error.
            if (idRegistro == null || !idRegistro.equals(formulario.getIdRegistro())) {
                formulario.getEsMensagens().adicionarNovoErro("Identificador do evento não preenchido ou inválido");
                return formulario;
            }

            // Tentar encontrar o modelo do evento
            PessoaModel pessoa = null;
            // Only S_2205 and S_2405 carry a person whose name can be changed; every other event
            // is refused.
            if (ArquivoEsocial.S_2205.equals(erroLoteItem.getLoteItem().getArquivo())) {
                TrabalhadorModel model = conexao.buscar(TrabalhadorModel.class, idRegistro);
                if (model == null) {
                    formulario.getEsMensagens().adicionarNovoErro("Trabalhador não encontrado na base para atualização do nome");
                    return formulario;
                }
                pessoa = model.getPessoa();
            } else if (ArquivoEsocial.S_2405.equals(erroLoteItem.getLoteItem().getArquivo())) {
                BeneficiarioModel model = conexao.buscar(BeneficiarioModel.class, idRegistro);
                if (model == null) {
                    formulario.getEsMensagens().adicionarNovoErro("Beneficiário não encontrado na base para atualização do nome");
                    return formulario;
                }
                pessoa = model.getPessoa();
            } else {
                formulario.getEsMensagens().adicionarNovoErro("Operaão de atualização de nome não permitida");
                return formulario;
            }

            // Buscar a pessoa
            pessoa = conexao.buscar(PessoaModel.class, pessoa.getIdPessoa());
            pessoa.setNome(formulario.getNomeRetornoReceita());

            // Atualizar o loteItem
            erroLoteItem.getLoteItem().setDescricao(GeradorDescricaoPendencia.gerar(pessoa));

            // Verificar se existe uma pendencia para ser atualizada
            PendenciaModel pendencia = this.buscarPendencia(erroLoteItem.getLoteItem(), sessaoJwt.getIdCliente(SistemaIds.ESOCIAL), conexao);

            // The person, the lote item and the pendencia are committed together. Any failure
            // rolls all of them back and reports a generic error.
            conexao.beginTransaction();

            try {
                conexao.atualizar(pessoa);
                conexao.atualizar(erroLoteItem.getLoteItem());

                if (pendencia != null) {
                    pendencia.setDescricao(erroLoteItem.getLoteItem().getDescricao());
                    conexao.atualizar(pendencia);
                }

                conexao.commitTransaction();
                formulario.getEsMensagens().adicionarNovoSucesso("Nome atualizado com sucesso");
            } catch (Exception e) {
                e.printStackTrace();
                conexao.rollbackTransaction();
                formulario.getEsMensagens().adicionarNovoErro("Erro ao alterar o nome da pessoa.");
            }
        }

        return formulario;
    }

    private PendenciaModel buscarPendencia(LoteItemModel loteItem, UUID idCliente, Conexao conexao) {
        PendenciaPersistence persistence = new PendenciaPersistence(conexao);
        return persistence.buscarPendencia(loteItem.getArquivo(), loteItem.getTipoEnvio(), loteItem.getIdRegistro(), idCliente);
    }
}
