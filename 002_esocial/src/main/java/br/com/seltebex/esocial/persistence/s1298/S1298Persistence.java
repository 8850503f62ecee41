package br.com.seltebex.esocial.persistence.s1298;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.periodico.ReaberturaModel;
import br.com.seltebex.esocial.persistence.periodico.FechamentoPersistence;

import java.math.BigInteger;
import java.util.UUID;

/**
 * Lookups for the S-1298 reopening, all run on the Conexao given at construction.
 */
public class S1298Persistence {

    private Conexao conexao;

    public S1298Persistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * The non-deleted closing of one establishment inscription in one period, such as 202403.
     * Returns null when the period has no active closing.
     */
    public FechamentoModel buscarFechamentoAtivoNoPeriodoDoEstabelecimento(Integer periodoApuracao, String nrInscEstabelecimento, UUID idCliente) {
        return new FechamentoPersistence(conexao).buscarFechamentoPeloEstabelecimentoPeriodoApuracao(nrInscEstabelecimento, periodoApuracao, idCliente);
    }

    /**
     * The argument is used as the primary key of ReaberturaModel.
     */
    public ReaberturaModel buscarReabertura(BigInteger idReabertura) {
        return conexao.buscar(ReaberturaModel.class, idReabertura);
    }
}
