package br.com.seltebex.esocial.persistence.s1299;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;

import java.math.BigInteger;
import java.util.UUID;

/**
 * Lookups for the S-1299 closing, all run on the Conexao given at construction. The period is the
 * number stored in periodoApuracao, such as 202305, or the year alone for an annual period.
 */
public class S1299Persistence {

    private Conexao conexao;

    public S1299Persistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * The argument is used as the primary key of FechamentoModel.
     */
    public FechamentoModel buscarFechamento(BigInteger idFechamento) {
        return conexao.buscar(FechamentoModel.class, idFechamento);
    }

    /**
     * True when the establishment has any non-deleted remuneration in the period. Every
     * remuneration event (S-1200, S-1202, S-1207 and the third-phase S-2299 and S-2399) is stored
     * in RemuneracaoModel, so all of them count.
     */
    public boolean temEventoRemuneracaoNoPeriodo(int periodoApuracao, String nrInscEstabelecimento, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT 1 ");
        consulta.concatenar(" FROM RemuneracaoModel remuneracao ");
        consulta.concatenar(" WHERE remuneracao.dataExclusao IS NULL ");
        consulta.concatenar(" AND remuneracao.idCliente = :idCliente ");
        consulta.concatenar(" AND remuneracao.periodoApuracao = :periodoApuracao ");
        consulta.concatenar(" AND remuneracao.nrInscEstabelecimento = :nrInscEstabelecimento ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("periodoApuracao", periodoApuracao);
        consulta.adicionarParametro("nrInscEstabelecimento", nrInscEstabelecimento);

        return conexao.buscarPrimeiroResultado(consulta) != null;
    }

    /**
     * S-1260, S-1270 and S-1280 have no table of their own; they exist only as batch items. The
     * items carry no establishment, so nrInscEstabelecimento does not narrow these three checks.
     */
    public boolean temEvtS1260Periodo(int periodoApuracao, String nrInscEstabelecimento, UUID idCliente) {
        return temEventoEnviadoComSucessoNoPeriodo(ArquivoEsocial.S_1260, periodoApuracao, idCliente);
    }

    public boolean temEvtS1270Periodo(int periodoApuracao, String nrInscEstabelecimento, UUID idCliente) {
        return temEventoEnviadoComSucessoNoPeriodo(ArquivoEsocial.S_1270, periodoApuracao, idCliente);
    }

    public boolean temEvtS1280Periodo(int periodoApuracao, String nrInscEstabelecimento, UUID idCliente) {
        return temEventoEnviadoComSucessoNoPeriodo(ArquivoEsocial.S_1280, periodoApuracao, idCliente);
    }

    /**
     * An item counts only once it has a receipt number, that is, once eSocial accepted it.
     */
    private boolean temEventoEnviadoComSucessoNoPeriodo(ArquivoEsocial evento, int periodoApuracao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT 1 ");
        consulta.concatenar(" FROM LoteItemModel loteItem ");
        consulta.concatenar(" JOIN loteItem.lote lote ");
        consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
        consulta.concatenar(" AND loteItem.arquivo = :evento ");
        consulta.concatenar(" AND loteItem.periodoApuracao = :periodoApuracao ");
        consulta.concatenar(" AND loteItem.numeroRecibo IS NOT NULL ");

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("evento", evento);
        consulta.adicionarParametro("periodoApuracao", periodoApuracao);

        return conexao.buscarPrimeiroResultado(consulta) != null;
    }
}
