/*
 * Entry point for validating a bonded employment contract. The constructor loads the reference
 * lists through the given connection: tables 01, 20 and 28 and the occupation codes. It also reads
 * the employer's inscription number from the client configuration. validar passes these cached
 * values, together with the submitted contract and its stored model, to the contractual-change
 * validator. Building one instance and calling validar repeatedly reuses the loaded lists instead
 * of querying again for every contract.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.comum.cbo.CboOcupacaoModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.tabelas.tabela01.Tabela01Model;
import br.com.seltebex.esocial.model.tabelas.tabela20.Tabela20Model;
import br.com.seltebex.esocial.model.tabelas.tabela28.Tabela28Model;
import br.com.seltebex.esocial.persistence.comum.cbo.CboPersistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela01Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela20Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela28Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

public class ContratoComVinculoValidador {

    /**
     * This list and the next three are converted from persisted rows once in the constructor and
     * then handed unchanged to downstream validators.
     */
    private List<String> tabela01;

    private List<String> tabela20;

    private List<String> tabela28;

    private List<String> cbos;

    /**
     * Stays null when no configuration exists for the client; downstream validators then receive
     * null.
     */
    private String nrInscrEmpregador;

    public ContratoComVinculoValidador(Conexao conexao, UUID idCliente) {
        tabela01 = ValidadorUtils.converte(Tabela01Model.class, new Tabela01Persistence(conexao).buscarRegistros());
        tabela20 = ValidadorUtils.converte(Tabela20Model.class, new Tabela20Persistence(conexao).buscarRegistros());
        tabela28 = ValidadorUtils.converte(Tabela28Model.class, new Tabela28Persistence(conexao).buscarRegistros());
        cbos = ValidadorUtils.converte(CboOcupacaoModel.class, new CboPersistence(conexao).buscarTodos());
        ConfiguracaoModel configuracao = new ConfiguracaoDAO(conexao).buscarConfiguracaoPorIdCliente(idCliente);
        if (configuracao != null) {
            nrInscrEmpregador = configuracao.getNumeroInscricao();
        }
    }

    public EsMensagens validar(ContratoComVinculoVO contrato, ContratoTrabalhadorComVinculoModel contratoDoBanco) {

        EsMensagens esMensagens = new EsMensagens();

        // A null contract produces one message and no sub-validator runs. Otherwise only the
        // contractual-change group is delegated, so its validator's messages form the whole
        // result.
        if (contrato == null) {
            esMensagens.adicionarNovoErro("Dados do contrato não preenchidos");
            return esMensagens;
        }

        esMensagens.adicionar(ContratoComVinculoAltContratualValidador.validar(contrato.getAltContratual(), contratoDoBanco, nrInscrEmpregador, cbos, tabela01, tabela20, tabela28));

        return esMensagens;

    }

}
