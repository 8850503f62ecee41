/*
 * Validates the list of reference periods that carry prior-period remuneration. Each perRef must
 * be in "YYYY-MM" form and no later than perApur. When tpAcConv is H, perRef must also fall
 * between 1994-07 and 2023-12. Only entries with a well-formed perRef have their establishment
 * list validated through S1200IdeEstabLotPerAntValidador, which receives perApur rather than the
 * entry's perRef. A null or empty list produces a single error and an early return.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1200.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.esocial.model.types.InstrumentoOuSituacaoEnsejadoraType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

public class S1200IdePeriodoValidador {

    public static EsMensagens validar(List<IdePeriodoDTO> idePeriodoLista,
                                      InstrumentoOuSituacaoEnsejadoraType tpAcConv,
                                      List<String> tabela02,
                                      String classTrib,
                                      String perApur,
                                      String codCateg,
                                      String cnpjEmpregador,
                                      IndicativoApuracaoType indApuracao,
                                      String categOrig,
                                      UUID idCliente,
                                      Conexao conexao

    ) {
        EsMensagens esMensagens = new EsMensagens();

        if (idePeriodoLista == null || idePeriodoLista.isEmpty()) {
            esMensagens.adicionarNovoErro("Identificação do período inválido ou não preenchido.");
            return esMensagens;
        }

        for (IdePeriodoDTO idePeriodo : idePeriodoLista) {

            // validar perRef
            if (idePeriodo.getPerRef() == null || !idePeriodo.getPerRef().matches("\\d{4}-\\d{2}")) {
                esMensagens.adicionarNovoErroNaoVazio("Campo perRef do grupo idePeriodo não preenchido ou invalido");
            } else {

                // Removing the hyphen turns "2023-05" into 202305, so for two YYYY-MM values
                // numeric order matches chronological order. perApur must still parse as an
                // integer once its hyphen is removed.
                Integer perRefInt = Integer.parseInt(idePeriodo.getPerRef().replace("-", ""));
                Integer perApurInt = Integer.parseInt(perApur.replace("-", ""));

                // Because this is an else-if chain, the H range checks run only when perRef is not
                // after perApur, so each entry gets at most one perRef error.
                if (perRefInt > perApurInt) {
                    esMensagens.adicionarNovoErroNaoVazio("Campo perRef do grupo idePeriodo deve ser igual ou anterior ao campo perApur");
                } else if (InstrumentoOuSituacaoEnsejadoraType.H.equals(tpAcConv)) {
                    // The bound uses the same YYYYMM form. With H, perRef 202312 passes and 202401
                    // fails, and on the lower side 199406 fails while 199407 passes.
                    Integer inicioFGTSDigital = 202401;
                    if (perRefInt >= inicioFGTSDigital) {
                        esMensagens.adicionarNovoErroNaoVazio("Campo perRef do grupo idePeriodo deve ser anterior ao periodo de inicio do FGTS Digital");
                    } else if (perRefInt < 199407) {
                        esMensagens.adicionarNovoErroNaoVazio("Campo perRef do grupo idePeriodo deve ser pesterior ao periodo de 07/1994");
                    }
                }

                //validar idePeriodo -> ideEstabLot
                esMensagens.adicionar(S1200IdeEstabLotPerAntValidador.validar(
                        idePeriodo.getIdeEstabLot(),
                        tabela02,
                        classTrib,
                        perApur,
                        codCateg,
                        cnpjEmpregador,
                        indApuracao,
                        categOrig,
                        idCliente,
                        conexao
                ));
            }
        }

        return esMensagens;
    }
}
