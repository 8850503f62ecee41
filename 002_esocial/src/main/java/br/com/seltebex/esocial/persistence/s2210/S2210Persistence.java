package br.com.seltebex.esocial.persistence.s2210;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;
import br.com.seltebex.esocial.business.integracao.s2210.dto.CatDTO;
import br.com.seltebex.esocial.model.sst.ComunicacaoAcidenteTrabalhoModel;

import java.util.UUID;

/**
 * Lookups for work accident communications (CAT), all run on the Conexao given at construction.
 */
public class S2210Persistence {

    private Conexao conexao;

    public S2210Persistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Matches on client, accident date, CAT type and CPF. cat and ideVinculo must not be null.
     */
    public ComunicacaoAcidenteTrabalhoModel buscarComunicacaoAcidenteTrabalho(CatDTO cat, IdeVinculoSstDTO ideVinculo, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT comunicacaoAcidenteTrabalho ");
        consulta.concatenar(" FROM ComunicacaoAcidenteTrabalhoModel comunicacaoAcidenteTrabalho ");
        consulta.concatenar(" WHERE comunicacaoAcidenteTrabalho.idCliente = :idCliente ");
        consulta.concatenar(" AND comunicacaoAcidenteTrabalho.dtAcid = :dtAcid ");
        consulta.concatenar(" AND comunicacaoAcidenteTrabalho.tpCat = :tpCat ");
        consulta.concatenar(" AND comunicacaoAcidenteTrabalho.cpfTrab = :cpfTrab ");

        // The hour, matricula and codCateg narrow the match only when present. Each parameter is
        // bound in the same branch as its clause.
        if (cat.getHrAcid() != null && !cat.getHrAcid().isEmpty()) {
            consulta.concatenar(" AND comunicacaoAcidenteTrabalho.hrAcid = :hrAcid ");
            consulta.adicionarParametro("hrAcid", cat.getHrAcid());
        }

        if (ideVinculo.getMatricula() != null && !ideVinculo.getMatricula().isEmpty()) {
            consulta.concatenar(" AND comunicacaoAcidenteTrabalho.matricula = :matricula ");
            consulta.adicionarParametro("matricula", ideVinculo.getMatricula());
        }

        if (ideVinculo.getCodCateg() != null && !ideVinculo.getCodCateg().isEmpty()) {
            consulta.concatenar(" AND comunicacaoAcidenteTrabalho.codCateg = :codCateg ");
            consulta.adicionarParametro("codCateg", ideVinculo.getCodCateg());
        }

        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("dtAcid", cat.getDtAcid());
        consulta.adicionarParametro("tpCat", cat.getTpCat());
        consulta.adicionarParametro("cpfTrab", ideVinculo.getCpfTrab());

        return conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Reaches the CAT through the batch item whose idRegistro equals its id and whose
     * numeroRecibo is the receipt given.
     */
    public ComunicacaoAcidenteTrabalhoModel buscarCatPeloNrRecibo(String nrRecibo) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT cat ");
        consulta.concatenar(" FROM ComunicacaoAcidenteTrabalhoModel cat, LoteItemModel loteItem ");
        consulta.concatenar(" WHERE cat.idComunicacaoAcidenteTrabalho = loteItem.idRegistro ");
        consulta.concatenar(" AND loteItem.numeroRecibo = :nrRecibo ");
        consulta.adicionarParametro("nrRecibo", nrRecibo);
        return conexao.buscarResultadoUnico(consulta);
    }
}
