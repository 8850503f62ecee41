/*
 * Checks the intermittent-work entries of a termination. Category "111" requires them and any
 * other category forbids them. The list overload settles presence and a count limit of 31, then
 * runs the single-entry overload on each entry.
 */
package br.com.seltebex.esocial.envio.desligamento.validador;

import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoInfoIntermVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class DesligamentoInfoIntermValidador {

    /**
     * For category 111 the entry itself and its day are required, and the day must be within 0..31
     * inclusive. hrsTrab is optional but must be valid HHmm when given. For any other category, a
     * non-null entry is an error.
     */
    public static EsMensagens validar(DesligamentoInfoIntermVO intermVO, String codCateg) {

        EsMensagens mensagens = new EsMensagens();

        if(codCateg != null && codCateg.equals("111")) {

            if(intermVO == null) {
                mensagens.adicionarNovoErroNaoVazio("Informações relativas ao trabalho intermitente");
            }
            else {

                if(intermVO.getDia() == null) {
                    mensagens.adicionarNovoErroNaoVazio("Dia do mês efetivamente trabalhado");
                }
                else if (intermVO.getDia().compareTo(0) == -1 || intermVO.getDia().compareTo(31) == 1){
                    mensagens.adicionarNovoErro("Dia do mês efetivamente trabalhado deve ter um valir entre 0 e 31");
                }

                if(intermVO.getHrsTrab() != null) {

                    // matches() tests the whole string against four digits, so the substring
                    // parsing below cannot throw.
                    if(intermVO.getHrsTrab().length() != 4 || !intermVO.getHrsTrab().matches("\\d{4}")) {
                        mensagens.adicionarNovoErroNaoVazio("Campo horas trabalhadas [hrsTrab] deve ser preenchido no formato HHmm");
                    }
                    else {

                        // For example, "0830" gives hour 8 and minute 30 and passes, while "2460"
                        // fails both the hour and the minute checks.
                        Integer hora = Integer.parseInt(intermVO.getHrsTrab().substring(0,2));
                        Integer minuto = Integer.parseInt(intermVO.getHrsTrab().substring(2));

                        if (hora < 0 || hora > 23) {
                            mensagens.adicionarNovoErroNaoVazio("Dados da hora do campo horas trabalhadas [hrsTrab] inválido");
                        }

                        if (minuto < 0 || minuto > 59) {
                            mensagens.adicionarNovoErroNaoVazio("Dados dos minutos do campo horas trabalhadas [hrsTrab] inválido");
                        }
                    }
                }
            }
        }
        else if(intermVO != null) {
            mensagens.adicionarNovoErro("Informações relativas ao trabalho intermitente não deve ser preenchido");
        }

        return mensagens;
    }

    public static EsMensagens validar(List<DesligamentoInfoIntermVO> intermVOs, String codCateg) {

        EsMensagens mensagens = new EsMensagens();

        if(codCateg != null && codCateg.equals("111")) {

            // For 111, a null or empty list gives one required-field error and stops.
            if (intermVOs == null || intermVOs.isEmpty()) {
                mensagens.adicionarNovoErroNaoVazio("Informações relativas ao trabalho intermitente");
                return mensagens;
            }
        }
        else {

            // For other categories, a non-empty list gives one forbidden error and stops.
            if (intermVOs != null && !intermVOs.isEmpty()) {
                mensagens.adicionarNovoErro("Informações relativas ao trabalho intermitente não deve ser preenchido");
                return mensagens;
            }
        }

        // Reached with an empty list only for a category other than 111, which needs no further
        // checks.
        if(intermVOs == null || intermVOs.isEmpty()) {
            return mensagens;
        }

        // More than 31 entries gives one limit error and skips the per-entry checks.
        if(intermVOs.size() > 31) {
            mensagens.adicionarNovoErro("Informações relativas ao trabalho intermitente excedeu o limite");
            return mensagens;
        }

        // At this point codCateg is always "111", so every entry goes through the required-field
        // branch of the single-entry check.
        for (DesligamentoInfoIntermVO interm : intermVOs) {
            mensagens.adicionar(DesligamentoInfoIntermValidador.validar(interm, codCateg));
        }

        return mensagens;
    }
}
