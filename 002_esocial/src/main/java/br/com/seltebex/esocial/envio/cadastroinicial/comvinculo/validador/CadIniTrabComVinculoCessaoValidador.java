/*
 * Checks the optional cessão block of an initial-registration worker record and collects errors in
 * one EsMensagens. The rules depend on the desligamento flag, the admission/exercise date, the
 * cadIni answer, the admission and provento types, and a transfer/CPF-change date. A null cessão
 * yields no messages. A conflict with desligamento ends the checks at once; otherwise the date
 * rules run, and a missing start date is reported last.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoCessaoVO;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoAdmissaoType;
import br.com.seltebex.esocial.model.types.TipoProventoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class CadIniTrabComVinculoCessaoValidador {

    public static EsMensagens validar(CadIniTrabComVinculoCessaoVO cessao, boolean desligamentoPreenchido, Date dtAdmExec, SimNaoType cadIni, TipoAdmissaoType tpAdmissao, TipoProventoType tpProv, Date dtTransfAlteracaoCpf) {
        EsMensagens esMensagens = new EsMensagens();
        if(cessao != null) {
            // Cessão and desligamento exclude each other, so only this single error is returned
            // and no date rule runs.
            if(desligamentoPreenchido) {
                esMensagens.adicionarNovoErro("Dados da cessão não deve ser preenchidos");
                return esMensagens;
            }

            if(dtAdmExec != null && cessao.getDtIniCessao() != null) {
                // before is strict, so a start date equal to the admission date passes; if either
                // date is null the rule is skipped.
                if (cessao.getDtIniCessao().before(dtAdmExec)) {
                    esMensagens.adicionarNovoErro("Data de início da cessão/exercício em outro órgão deve ser posterior a data de admissão/exercício do trabalhador");
                }
            }

            if(cadIni != null) {
                if(cadIni.equals(SimNaoType.NAO)) {
                    // By Java precedence the start-date condition binds only to the provento
                    // alternatives. An ADMISSAO type is rejected here even with no start date,
                    // while REDISTRIBUICAO, DESIGNACAO or MUDANCA_CPF are rejected only when a
                    // start date is set. The early return skips the final null check.
                    if((tpAdmissao != null && tpAdmissao.equals(TipoAdmissaoType.ADMISSAO))
                            || (tpProv != null && (tpProv.equals(TipoProventoType.REDISTRIBUICAO)
                            || tpProv.equals(TipoProventoType.DESIGNACAO)
                            || tpProv.equals(TipoProventoType.MUDANCA_CPF))
                                                                            && cessao.getDtIniCessao() != null)) {
                        esMensagens.adicionarNovoErro("Data de início da cessão/exercício em outro órgão não deve ser preenchida");
                        return esMensagens;
                    }

                    // A transfer date makes the start date required. Otherwise a start date must
                    // not precede the fixed cutoff parsed by TrataData, nor follow the transfer
                    // date; equality with either passes.
                    if(dtTransfAlteracaoCpf != null && cessao.getDtIniCessao() == null) {
                        esMensagens.adicionarNovoErro("Data de início da cessão/exercício em outro órgão deve ser preenchida");
                    } else if(cessao.getDtIniCessao() != null
                            && (cessao.getDtIniCessao().before(TrataData.getDate("19/07/2021"))
                            || (dtTransfAlteracaoCpf != null && cessao.getDtIniCessao().after(dtTransfAlteracaoCpf)))) {
                        esMensagens.adicionarNovoErro("Data de início da cessão/exercício em outro órgão deve ser anterior a data de transferência/alteração do CPF do empregado e igual ou posterior a 19/07/2021");
                    }
                } else if(cadIni.equals(SimNaoType.SIM)) {
                    // Under cadIni SIM a start date after ConstanteDoLayout.SEGUNDA_FASE is
                    // rejected; an equal date passes.
                    if(cessao.getDtIniCessao() != null && cessao.getDtIniCessao().after(ConstanteDoLayout.SEGUNDA_FASE)) {
                        esMensagens.adicionarNovoErro("Data de início da cessão/exercício em outro órgão deve ser anterior à data de início da obrigatoriedade dos eventos não periódicos para o empregador");
                    }
                }
            }

            // Runs for any cadIni value, null included.
            if(cessao.getDtIniCessao() == null) {
                esMensagens.adicionarNovoErroNaoNulo("Data de início da cessão/exercício em outro órgão deve ser preenchida");
            }
        }
        return esMensagens;
    }
}
