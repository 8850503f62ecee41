/*
 * Reads the CIDADEIBGE entities through a shared Conexao, either all of them or filtered by state
 * and by a prefix of the city name. Queries are built as text with named parameters and passed to
 * Conexao to run.
 */
package br.com.seltebex.esocial.model.cidadeibge;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.types.UfType;

import java.util.List;

public class CidadeIbgeDAO {

    private Conexao conexao;

    public CidadeIbgeDAO(Conexao conexao) {
        this.conexao = conexao;
    }

    public List<CidadeIbgeModel> listarTodasCidades() {
        return conexao.listar(CidadeIbgeModel.class);
    }

    /**
     * Filters by state only when ufString resolves to a value other than NAO_ENUMERADO; a blank or
     * unknown code falls back to a name-only filter. The name is upper-cased and given a trailing
     * wildcard, so ("SP", "cam") gives WHERE uf = :uf AND nomeMunicipio LIKE 'CAM%' if "SP"
     * resolves. An empty name gives '%', which matches every city. If both arguments are null, the
     * query returns every city.
     */
    public List<CidadeIbgeModel> buscarCidadesPorEstadoENomeCidade(String ufString, String nomeCidade) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT cidade ");
        consulta.concatenar(" FROM CidadeIbgeModel cidade ");
        if(ufString != null && !ufString.isBlank()) {
            UfType uf = UfType.getTypePorCodidoExportacao(ufString);
            if (uf != null && !uf.equals(UfType.NAO_ENUMERADO)) {
                consulta.concatenar(" WHERE cidade.uf = :uf ");
                consulta.adicionarParametro("uf", uf);
                if (nomeCidade != null) {
                    consulta.concatenar(" AND cidade.nomeMunicipio LIKE :nomeCidade ");
                    consulta.adicionarParametro("nomeCidade", nomeCidade.toUpperCase() + "%");
                }
            } else if (nomeCidade != null) {
                consulta.concatenar(" WHERE cidade.nomeMunicipio LIKE :nomeCidade ");
                consulta.adicionarParametro("nomeCidade", nomeCidade.toUpperCase() + "%");
            }
        } else if (nomeCidade != null) {
            consulta.concatenar(" WHERE cidade.nomeMunicipio LIKE :nomeCidade ");
            consulta.adicionarParametro("nomeCidade", nomeCidade.toUpperCase() + "%");
        }
        return conexao.buscar(consulta);
    }
    
}
