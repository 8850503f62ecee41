/*
 * Validates the employment-succession block of a termination. When the motive matches
 * ValidadorUtils.MOTIVO_DESLIGAMENTO_SUCESSAO_VINC, the block is required and its registration
 * type and number are checked; for any other motive it must be absent. The caller supplies the
 * employer's establishment CNPJs, and a successor CNPJ is compared against them.
 */
package br.com.seltebex.esocial.envio.desligamento.validador;

import br.com.seltebex.esocial.business.desligamento.vo.edicao.DesligamentoSucessaoVincVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class DesligamentoSucessaoVincValidador
{
    public static EsMensagens validar(DesligamentoSucessaoVincVO vo, String mtvDeslig, List<String> cnpjsEstabelecimentos)
    {
        EsMensagens esMensagens = new EsMensagens();

        if(ValidadorUtils.possuiValor(mtvDeslig, ValidadorUtils.MOTIVO_DESLIGAMENTO_SUCESSAO_VINC))
        {
            if(vo == null)
            {
                esMensagens.adicionarNovoErroNaoVazio("Sucessão do vínculo trabalhista/estatutário");
                return esMensagens;
            }

            if(vo.getTpInsc() == null)
            {
                esMensagens.adicionarNovoErroNaoVazio("Tipo de inscrição sucessão vinc");
            }
            else
            {
                // Type "1" expects a CNPJ, "2" expects a CPF, and any other type is an error. A
                // null number skips the format checks here and is reported after the switch.
                switch(vo.getTpInsc())
                {
                    case "1":
                        // The check against the establishment list runs only when the number is
                        // null or a valid CNPJ, so an invalid CNPJ produces one error, not two.
                        if(vo.getNrInsc() != null
                                && !ValidadorDeDocumento.ehCnpjValido(vo.getNrInsc()))
                        {
                            esMensagens.adicionarNovoErro("CNPJ do empregador sucessor inválido");
                        }
                        else if(ValidadorUtils.possuiCnpj(vo.getNrInsc(), cnpjsEstabelecimentos))
                        {
                            esMensagens.adicionarNovoErro("Número de inscrição do empregador sucessor deve ser diferente do CNPJ do empregador e do(s) estabelecimento(s)");
                        }
                        break;
                    case "2":
                        if(vo.getNrInsc() != null
                                && !ValidadorDeDocumento.ehCpfValido(vo.getNrInsc()))
                        {
                            esMensagens.adicionarNovoErro("CPF do empregador sucessor inválido");
                        }
                        break;
                    default:
                        esMensagens.adicionarNovoErro("Tipo de inscrição sucessão vinc inválido");
                        break;
                }
            }

            // This sits outside the switch so a missing number is reported even when the type is
            // also missing or unknown, for example both errors when tpInsc and nrInsc are null.
            if(vo.getNrInsc() == null)
            {
                esMensagens.adicionarNovoErroNaoVazio("Número de inscrição do empregador sucessor");
            }

            return esMensagens;
        }

        if(vo != null)
        {
            esMensagens.adicionarNovoErro("Sucessão do vínculo trabalhista/estatutário não deve ser preenchido");
        }

        return esMensagens;
    }
}
