/*
 * Opens a new version of a worker when its person record changes. The new record copies the old
 * worker's descriptive fields and points to the new person. It runs from the current competence to
 * the maximum end value and is inserted first. The old record is then closed at the previous
 * month's competence and updated. The inserted instance is returned so callers can link contracts
 * to its id.
 */
package br.com.seltebex.esocial.business.dadoscompartilhados;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.util.UUID;

public class AtualizacaoDadosCompartilhadosTrabalhador {

    public static TrabalhadorModel criarNovoTrabalhador (
            TrabalhadorModel trabalhadorAntigoModel,
            PessoaModel pessoaModel,
            UUID idCliente,
            Conexao conexao) {


        TrabalhadorModel novoTrabalhador = instanciarModel(trabalhadorAntigoModel, pessoaModel);
        novoTrabalhador.setDataInicio(ComunsEsocial.getCompetenciaGeralAtual());
        novoTrabalhador.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
        novoTrabalhador.setIdCliente(idCliente);

        // The instance returned by the insert replaces the local one, and that returned instance
        // is what callers read the new worker id from.
        novoTrabalhador = conexao.inserir(novoTrabalhador);

        // Ending the old version one month before the new one starts keeps the two periods from
        // overlapping; the old model passed in is changed in place before the update.
        trabalhadorAntigoModel.setDataFim(ComunsEsocial.getCompetenciaGeralMesAnterior()); // No mês anterior
        conexao.atualizar(trabalhadorAntigoModel);

        return novoTrabalhador;
    }

    /**
     * Copies the personal and descriptive fields. The person is the one given, so the contract
     * chains can read its CPF and name. Ids, validity dates and client are left for the caller to
     * set.
     */
    private static TrabalhadorModel instanciarModel(
            TrabalhadorModel modelAntiga,
            PessoaModel pessoaModel) {

        TrabalhadorModel model = new TrabalhadorModel();
        model.setPessoa(pessoaModel);
        model.setGrauInstr(modelAntiga.getGrauInstr());
        model.setNmSoc(modelAntiga.getNmSoc());
        model.setPaisNascto(modelAntiga.getPaisNascto());
        model.setPaisNac(modelAntiga.getPaisNac());
        model.setTmpResid(modelAntiga.getTmpResid());
        model.setCondIng(modelAntiga.getCondIng());
        model.setDefFisica(modelAntiga.getDefFisica());
        model.setDefVisual(modelAntiga.getDefVisual());
        model.setDefAuditiva(modelAntiga.getDefAuditiva());
        model.setDefMental(modelAntiga.getDefMental());
        model.setDefIntelectual(modelAntiga.getDefIntelectual());
        model.setReabReadap(modelAntiga.getReabReadap());
        model.setInfoCota(modelAntiga.getInfoCota());
        model.setObservacao(modelAntiga.getObservacao());
        model.setFonePrinc(modelAntiga.getFonePrinc());
        model.setEmailPrinc(modelAntiga.getEmailPrinc());
        model.setDtAlteracao(modelAntiga.getDtAlteracao());
        return model;

    }

}
