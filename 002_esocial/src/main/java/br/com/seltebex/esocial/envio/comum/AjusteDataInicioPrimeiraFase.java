/*
 * Computes the earliest validity start allowed for a client's event, returned as an integer
 * period.
 */
package br.com.seltebex.esocial.envio.comum;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;

import java.util.UUID;

public class AjusteDataInicioPrimeiraFase {

    /**
     * A null inicioValidade falls back to MINIMA_COMPETENCIA_INICIAL_NUMERICO. If the first valid
     * employer starts later, its iniValid is returned at once and the first-phase floor is
     * skipped. Otherwise the value is raised to the period of PRIMEIRA_FASE when it is below it.
     * Example: inicioValidade 10 with employer iniValid 15 gives 15, and with no employer and a
     * phase period of 12, the value 10 becomes 12.
     */
    public static Integer recuperarMenorDataInicioEmpregador(UUID idCliente, Integer inicioValidade, Conexao conexao) {


        if (inicioValidade == null) {
            inicioValidade = ComunsEsocial.MINIMA_COMPETENCIA_INICIAL_NUMERICO;
        }

        EmpregadorModel empregador = new EmpregadorPersistence(conexao).buscarPrimeiroEmpregadorValido(idCliente);

        if (empregador != null){
            if (inicioValidade < empregador.getIniValid()) {
                return empregador.getIniValid();
            }
        }

        Integer dataInicioPrimeiraFase = ComunsEsocial.montarPeriodoComoInteiroPelaData(ConstanteDoLayout.PRIMEIRA_FASE);
        if (inicioValidade < dataInicioPrimeiraFase) {
            return dataInicioPrimeiraFase;
        }

        return inicioValidade;

    }

}
